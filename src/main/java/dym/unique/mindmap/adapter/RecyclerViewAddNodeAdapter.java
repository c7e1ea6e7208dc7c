/*
 * Edits a list of text messages, one EditText per row. The constructor and addEmptyItem append a
 * blank row and mark it for focus; onBindViewHolder fills the row and takes that focus once. Each
 * holder's TextWatcher writes edits back into the list, and getNonEmptyItems returns the filled-in
 * messages.
 */
package dym.unique.mindmap.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewAddNodeAdapter extends RecyclerView.Adapter<RecyclerViewAddNodeAdapter.ViewHolder> {
    /**
     * Row text by position; kept current by afterTextChanged, not read back from the EditTexts.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Index to focus on its next bind, or -1 once used.
     */
    private int focusPosition;

    public RecyclerViewAddNodeAdapter() {
        addEmptyItem();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_add_node_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // setText also fires this holder's TextWatcher, which writes the same text back to items
        // at the holder's position.
        holder.mEdtMessage.setText(items.get(position));
        if (focusPosition == position) {
            holder.mEdtMessage.requestFocus();
            // Reset so later rebinds of the same row do not keep pulling focus.
            focusPosition = -1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addEmptyItem() {
        items.add("");
        // Points focus at the new last index: with two rows, the third row is index 2.
        focusPosition = getItemCount() - 1;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Skips null and empty strings but keeps whitespace: ["a", "", " "] gives ["a", " "].
     */
    @NonNull
    public List<String> getNonEmptyItems() {
        List<String> messageList = new ArrayList<>();
        for (String message : items) {
            if (!TextUtils.isEmpty(message)) {
                messageList.add(message);
            }
        }
        return messageList;
    }

    /**
     * Inner class so its handlers can change the adapter's items and send notifications.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        EditText mEdtMessage;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mEdtMessage.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the position at edit time because rows are recycled and removed, which shifts
            // positions.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            items.set(position, s.toString());
        }

        void onDeleteClick() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Removing shifts later rows down one; notifyItemRemoved keeps the RecyclerView's
            // positions in step with the list.
            items.remove(position);
            RecyclerViewAddNodeAdapter.this.notifyItemRemoved(position);
        }
    }
}
