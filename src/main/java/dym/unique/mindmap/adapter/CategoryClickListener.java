/*
 * Forwards a tap on a category row to the owning adapter's item-click listener, passing the
 * holder's current adapter position. The tap is dropped when the position is NO_POSITION or when
 * no listener is set.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter.CategoryViewHolder viewHolder;

    CategoryClickListener(CategoryAdapter.CategoryViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        int pos = viewHolder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            OnItemClickListener listener = CategoryAdapter.getListener(viewHolder.adapter);
            if (listener != null)
                listener.onItemClick(pos);
        }
    }
}
