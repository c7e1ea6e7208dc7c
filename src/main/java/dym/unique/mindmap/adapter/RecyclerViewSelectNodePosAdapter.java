/*
 * Lists MindNode messages in rows and reports clicked positions to an OnItemClickListener.
 * addItems and swapItems change the order of the list, and getItems exposes that order to the
 * caller.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model2.MindNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecyclerViewSelectNodePosAdapter extends RecyclerView.Adapter<RecyclerViewSelectNodePosAdapter.ViewHolder> {
    /**
     * Row order is this list's order; none of the mutators notify the RecyclerView.
     */
    private final List<MindNode> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_select_node_pos_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvMessage.setText(items.get(position).message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Appends after the existing nodes.
     */
    public void addItems(@NonNull List<MindNode> nodes) {
        items.addAll(nodes);
    }

    public void swapItems(int sourcePosition, int targetPosition) {
        // Throws IndexOutOfBoundsException when either position is outside the list.
        Collections.swap(items, sourcePosition, targetPosition);
    }

    @NonNull
    public List<MindNode> getItems() {
        // Returns the live list, so caller changes affect the adapter.
        return items;
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvMessage;

        /**
         * After ButterKnife binding, mTvMessage is assigned again by findViewById on the same id.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mTvMessage = itemView.findViewById(R.id.tvMessage);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener is set or getAdapterPosition() gives -1.
            if (itemClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
