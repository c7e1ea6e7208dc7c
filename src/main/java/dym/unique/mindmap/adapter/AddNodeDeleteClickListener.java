/*
 * Sends a delete tap on an add-node row to that row's ViewHolder. The binding reference is stored,
 * but doClick uses only the holder.
 */
package dym.unique.mindmap.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a delete tap to onDeleteClick; the debouncing base ignores a quick second tap.
 */
class AddNodeDeleteClickListener extends DebouncingOnClickListener {
    final RecyclerViewAddNodeAdapter$ViewHolder_ViewBinding binding;
    final RecyclerViewAddNodeAdapter.ViewHolder holder;

    AddNodeDeleteClickListener(RecyclerViewAddNodeAdapter$ViewHolder_ViewBinding binding, RecyclerViewAddNodeAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The holder is fixed at construction, so each row needs its own listener instance.
        this.holder.onDeleteClick();
    }
}
