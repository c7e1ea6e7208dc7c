/*
 * Handles a tap on a file-list row. Outside select mode, it looks up the row's item in the adapter
 * and reports the position, type and path to the adapter's item listener. In select mode, it flips
 * the row's checkbox instead.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class FileItemClickListener implements View.OnClickListener {
    /**
     * Gives the row's adapter position and, through holder.adapter, the adapter's mode, item list
     * and listeners.
     */
    final FileListAdapter.ItemViewHolder holder;

    FileItemClickListener(FileListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View v) {
        // The click is ignored when getAdapterPosition() gives -1.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // In select mode a tap toggles the checkbox instead of reporting the item.
            if (!FileListAdapter.isSelectMode(holder.adapter)) {
                FileListAdapter.ItemData item = FileListAdapter.getItems(holder.adapter).get(holder.getAdapterPosition());
                FileListAdapter.OnFileItemListener listener = FileListAdapter.getItemListener(holder.adapter);
                // Without a listener the tap is dropped.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), item.getType(), item.getPath());
                }
            } else {
                // On this path only the checkbox state changes, and no item listener is called.
                holder.getMCbSelect().setChecked(!holder.getMCbSelect().isChecked());
            }

        }
    }
}
