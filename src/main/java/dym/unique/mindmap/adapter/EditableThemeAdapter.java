/*
 * Lists editable themes built from StoredRecord, and binds each row through data binding to an
 * EditableThemeItem whose theme and remark are observable fields. Because those fields are
 * observable, updateTheme and updateRemark change a bound row's text in place by id, with no
 * rebind. insert, removeAt, removeById, addAll and clear only change the list and leave notifying
 * RecyclerView to the caller. The view holder handles clicks and long clicks itself and forwards
 * the current adapter position to the listeners the adapter holds.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.EditableThemeItemBinding;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.TransformedObservable;
import dym.unique.mindmap.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class EditableThemeAdapter extends RecyclerView.Adapter<EditableThemeAdapter.EditableThemeViewHolder> {
    private final ArrayList<EditableThemeItem> items = new ArrayList();
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Handles both kinds of click itself. A tap or long press is dropped when the matching
     * listener is null or the position is NO_POSITION.
     */
    public final class EditableThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final EditableThemeItemBinding binding;

        public EditableThemeViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public final void bind(EditableThemeItem item) {
            this.binding.setItem(item);
        }

        @Override
        public void onClick(View v) {
            if (EditableThemeAdapter.this.listener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    EditableThemeAdapter.this.listener.onItemClick(pos);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (EditableThemeAdapter.this.longClickListener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    EditableThemeAdapter.this.longClickListener.onItemLongClick(pos);
                }
            }
            // Returns true even when nothing was delivered, so the long press is consumed and no
            // ordinary click follows it.
            return true;
        }
    }

    public static final class EditableThemeItem {
        private final long id;
        private final ObservableField<String> remark;
        private final ObservableField<String> theme;

        public EditableThemeItem(StoredRecord record) {
            // The record's key becomes the id that removeById, updateTheme and updateRemark match
            // on.
            this.id = record.key;
            this.theme = new ObservableField(record.title);
            // The remark is a TransformedObservable built from the subtitle together with the two
            // mappers in this package, TextNormalizer and FallbackTextMapper.
            this.remark = new TransformedObservable(TextNormalizer.INSTANCE, FallbackTextMapper.INSTANCE, record.subtitle);
        }

        public final long getId() {
            return this.id;
        }

        public final ObservableField<String> getRemark() {
            return this.remark;
        }

        public final ObservableField<String> getTheme() {
            return this.theme;
        }
    }

    public static final OnItemClickListener getListener(EditableThemeAdapter adapter) {
        return adapter.listener;
    }

    public static final OnItemLongClickListener getLongClickListener(EditableThemeAdapter adapter) {
        return adapter.longClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Linear scan that removes the first item with a matching id and returns its former index, or
     * -1 when nothing matches. For example, with ids [4,7,9], id 7 removes index 1 and returns 1,
     * which lets the caller notify that removal.
     */
    public final int removeById(long id) {
        int itemCount = this.items.size();
        for (int index = 0; index < itemCount; index++) {
            if (this.items.get(index).getId() == id) {
                this.items.remove(index);
                return index;
            }
        }
        return -1;
    }

    /**
     * Shifts later items up by one. The position must lie between 0 and the size inclusive, or
     * ArrayList throws IndexOutOfBoundsException.
     */
    public final void insert(int position, EditableThemeItem item) {
        this.items.add(position, item);
    }

    /**
     * Sets the theme of the first item with this id and ignores an unknown id. Because the field
     * is an ObservableField, a bound row updates without an adapter notification.
     */
    public final void updateTheme(long id, String theme) {
        for (EditableThemeItem entity : this.items) {
            if (entity.getId() == id) {
                entity.getTheme().set(theme);
                return;
            }
        }
    }

    /**
     * Uses the same first-match lookup as updateTheme but writes the remark field. The text shown
     * comes from the TransformedObservable built in the item constructor.
     */
    public final void updateRemark(long id, String remark) {
        for (EditableThemeItem entity : this.items) {
            if (entity.getId() == id) {
                entity.getRemark().set(remark);
                return;
            }
        }
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(EditableThemeViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    public final void addAll(List<EditableThemeItem> items) {
        this.items.addAll(items);
    }

    @Override
    public EditableThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_storage_area_new_item, parent, false);
        return new EditableThemeViewHolder(view);
    }

    public final void clear() {
        this.items.clear();
    }

    public final EditableThemeItem getItem(int i) {
        return (EditableThemeItem) ViewUtils.getOrNull(this.items, i);
    }

    /**
     * Indexes the list directly, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public final void removeAt(int position) {
        this.items.remove(position);
    }
}
