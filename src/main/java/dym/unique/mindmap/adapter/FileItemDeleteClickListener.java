/*
 * Reports a delete tap on a file-list row to the adapter's item listener, with the row's position
 * and the path of the item at that position. Unlike a normal tap, it does the same thing in select
 * mode.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the tapped row's delete, with the row's path.
 */
final class FileItemDeleteClickListener implements View.OnClickListener {
    final FileListAdapter.ItemViewHolder holder;

    FileItemDeleteClickListener(FileListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Only reports the delete; this class never removes the row itself.
     */
    public final void onClick(View v) {
        // A row with no adapter position (NO_POSITION) sends nothing, so the item list is never
        // indexed with -1.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            FileListAdapter.OnFileItemListener listener = FileListAdapter.getItemListener(holder.adapter);
            if (listener != null) {
                listener.onItemDelete(holder.getAdapterPosition(), FileListAdapter.getItems(holder.adapter).get(holder.getAdapterPosition()).getPath());
            }

        }
    }
}
