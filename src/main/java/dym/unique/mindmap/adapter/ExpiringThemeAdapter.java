/*
 * Lists records that are counting down to expiry, binding each row through data binding to an
 * ExpiringThemeItem built from a TimedRecord. Each item holds the record's title, its content
 * passed through StringUtils.truncate, and a days-left label. All item fields are fixed at
 * construction, so the label reflects the moment the item was created, not the moment it is shown;
 * a fresh count needs new items. The view holder sends clicks and long clicks to the adapter's
 * listeners with the row's adapter position. List changes do not notify RecyclerView, so the
 * caller must.
 */
package dym.unique.mindmap.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.ExpiringThemeItemBinding;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ExpiringThemeAdapter extends RecyclerView.Adapter<ExpiringThemeAdapter.ExpiringThemeViewHolder> {
    private final ArrayList<ExpiringThemeItem> items = new ArrayList();
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Handles click and long click itself. Nothing is delivered while getAdapterPosition() is -1 or no listener is
     * set.
     */
    public final class ExpiringThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ExpiringThemeItemBinding binding;

        public ExpiringThemeViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public final void bind(ExpiringThemeItem item) {
            this.binding.setItem(item);
        }

        @Override
        public void onClick(View v) {
            if (ExpiringThemeAdapter.this.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                ExpiringThemeAdapter.this.listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (ExpiringThemeAdapter.this.longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                ExpiringThemeAdapter.this.longClickListener.onItemLongClick(getAdapterPosition());
            }
            // Always consumes the long press, so no click follows it even when no long-click
            // listener is set.
            return true;
        }
    }

    /**
     * Immutable row model: every string is computed once in the constructor, and the getters
     * return it unchanged except for getSubtitle's fallback.
     */
    public static final class ExpiringThemeItem {
        private final long id;
        private final String remark;
        private final String theme;
        private final String expiryText;

        public ExpiringThemeItem(TimedRecord record) {
            // The key becomes the row id, but this adapter looks items up only by position, never
            // by id.
            this.id = record.key;
            this.theme = record.title;
            // Stored truncated. An empty remark is replaced only when read, in getSubtitle.
            this.remark = StringUtils.truncate(record.content);
            // Days left of seven, counted from the record's time. Whole elapsed days truncate: a
            // record 2.5 days old gives 7-2=5. Past seven days the count goes negative, so 9 days
            // gives -2.
            this.expiryText = ResourceUtils.getFormattedString(R.string.trash_can_new_surplus_day_formatter, Integer.valueOf(7 - ((int) ((System.currentTimeMillis() - record.time) / 86400000L))));
        }

        public final long getId() {
            return this.id;
        }

        public final String getTheme() {
            return this.theme;
        }

        /**
         * Returns the stored remark, or the default_remark string resource when the remark is null
         * or empty. The fallback is fetched again on every call.
         */
        public final String getSubtitle() {
            return !TextUtils.isEmpty(this.remark) ? this.remark : ResourceUtils.getString(R.string.default_remark);
        }

        /**
         * Despite its name, returns the formatted days-left label built in the constructor.
         */
        public final String getCount() {
            return this.expiryText;
        }
    }

    public static final OnItemClickListener getListener(ExpiringThemeAdapter adapter) {
        return adapter.listener;
    }

    public static final OnItemLongClickListener getLongClickListener(ExpiringThemeAdapter adapter) {
        return adapter.longClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The position must lie between 0 and the size inclusive, or ArrayList throws.
     */
    public final void insert(int position, ExpiringThemeItem item) {
        this.items.add(position, item);
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ExpiringThemeViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    public final void addAll(List<ExpiringThemeItem> items) {
        this.items.addAll(items);
    }

    @Override
    public ExpiringThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_trash_can_new_item, parent, false);
        return new ExpiringThemeViewHolder(view);
    }

    public final void clear() {
        this.items.clear();
    }

    /**
     * Unlike the bounds-checked getItem of the other adapters here, this indexes the list
     * directly, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public final ExpiringThemeItem getItem(int position) {
        return this.items.get(position);
    }

    public final void removeAt(int position) {
        this.items.remove(position);
    }
}
