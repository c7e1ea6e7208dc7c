/*
 * Copies a checkbox's new checked state onto the FileListAdapter item at the holder's current
 * adapter position, using setSelected. Nothing is written while the holder's position is
 * NO_POSITION.
 */
package dym.unique.mindmap.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FileListAdapter.ItemViewHolder holder;

    CheckChangeListener(FileListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION)
            FileListAdapter.getItems(holder.adapter).get(pos).setSelected(isChecked);
    }
}
