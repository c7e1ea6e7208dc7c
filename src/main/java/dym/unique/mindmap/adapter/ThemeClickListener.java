/*
 * Forwards a tap on a theme row to the owning ThemeListAdapter's item-click listener, passing the
 * holder's current adapter position. The tap is dropped when the position is NO_POSITION or when
 * no listener is set.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class ThemeClickListener implements View.OnClickListener {
    final ThemeListAdapter.ThemeViewHolder viewHolder;

    ThemeClickListener(ThemeListAdapter.ThemeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        int pos = viewHolder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            OnItemClickListener listener = ThemeListAdapter.getListener(viewHolder.adapter);
            if (listener != null)
                listener.onItemClick(pos);
        }
    }
}
