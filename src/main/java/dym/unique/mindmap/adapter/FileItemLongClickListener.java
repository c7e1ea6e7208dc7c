/*
 * Sends a long press on a file-list row, as the row's adapter position, to the adapter's
 * long-click listener when one is set.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards long presses in both normal and select mode.
 */
final class FileItemLongClickListener implements View.OnLongClickListener {
    final FileListAdapter.ItemViewHolder holder;

    FileItemLongClickListener(FileListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    public final boolean onLongClick(View v) {
        // A row at NO_POSITION skips the listener, but the press is still consumed.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            OnItemLongClickListener listener = FileListAdapter.getLongClickListener(holder.adapter);
            if (listener != null) {
                listener.onItemLongClick(holder.getAdapterPosition());
            }
        }

        // Always true, so the long press is consumed and no click follows.
        return true;
    }
}
