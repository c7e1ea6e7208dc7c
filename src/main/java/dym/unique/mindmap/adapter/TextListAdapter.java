/*
 * Shows StoredRecord titles in a simple row layout and looks up the tv_theme TextView once per
 * view holder. The adapter keeps the record objects themselves, so updateTheme changes the title
 * field of the very object in the list, which anyone else holding that record will also see. It
 * then returns the index so the caller can notify that row. The view holder handles clicks and
 * long clicks and forwards them by adapter position. No mutator notifies RecyclerView.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model.StoredRecord;

import java.util.ArrayList;
import java.util.List;

public final class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextListViewHolder> {
    private List<StoredRecord> items = new ArrayList();
    private OnItemLongClickListener longClickListener = null;
    private OnItemClickListener listener = null;

    class TextListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Looked up once in the constructor and reused on every bind.
         */
        private TextView text;

        TextListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.text = itemView.findViewById(R.id.tv_theme);
        }

        @Override
        public void onClick(View v) {
            if (TextListAdapter.this.listener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    TextListAdapter.this.listener.onItemClick(pos);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (TextListAdapter.this.longClickListener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    TextListAdapter.this.longClickListener.onItemLongClick(pos);
                }
            }
            // Consumes the long press whether or not a listener is set, so no plain click follows
            // it.
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Removes the first record with this key and returns its former index, or -1 when none
     * matches. For example, with keys [2,5], key 5 removes and returns 1.
     */
    public int removeById(long key) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).key == key) {
                this.items.remove(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the changed record so the caller can notify that position, or -1 when
     * no key matches. Unlike the observable remark and theme in EditableThemeAdapter, the row
     * redraws only after that notification.
     */
    public int updateTheme(long key, String newTheme) {
        for (int i = 0; i < this.items.size(); i++) {
            StoredRecord entity = this.items.get(i);
            if (entity.key == key) {
                entity.title = newTheme;
                return i;
            }
        }
        return -1;
    }

    public void insert(int i, StoredRecord data) {
        this.items.add(i, data);
    }

    public void setListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setLongClickListener(OnItemLongClickListener l) {
        this.longClickListener = l;
    }

    @Override
    public void onBindViewHolder(TextListViewHolder holder, int position) {
        holder.text.setText(this.items.get(position).title);
    }

    public void addAll(List<StoredRecord> list) {
        this.items.addAll(list);
    }

    @Override
    public TextListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_storage_area_old_item, parent, false));
    }

    public void clear() {
        this.items.clear();
    }

    /**
     * Indexes the list directly, so an out-of-range i throws IndexOutOfBoundsException.
     */
    public StoredRecord getItem(int i) {
        return this.items.get(i);
    }

    public void removeAt(int pos) {
        this.items.remove(pos);
    }
}
