/*
 * Lists search results as ThemeItem rows, each built from either a StoredRecord or a TimedRecord,
 * and isCustom tells the two sources apart. replaceItems swaps in a whole new list and removeById
 * drops one item by id; neither notifies RecyclerView. Each holder installs a ThemeClickListener
 * that reads the listener through the static getListener accessor, so setListener may be called
 * before or after rows exist.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.ThemeItemBinding;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder> {
    private final ArrayList<ThemeItem> items = new ArrayList();
    private OnItemClickListener listener;

    /**
     * Static accessor for ThemeClickListener, which cannot read the private field. It returns null
     * until setListener has been called.
     */
    public static final OnItemClickListener getListener(ThemeListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Finds the first item with this id by counting iterator steps, then removes it; the range
     * check turns -1 into a no-op. For example, with ids [3,6,8], id 8 stops at index 2, removes
     * it and returns 2, while id 4 runs out and returns -1, leaving the list unchanged.
     */
    public final int removeById(long id) {
        Iterator it = this.items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (((ThemeItem) it.next()).getId() == id) {
                break;
            }
            index++;
        }
        int pos = index;
        int size = this.items.size();
        if (pos >= 0 && size > pos) {
            this.items.remove(pos);
        }
        return pos;
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    /**
     * The incoming elements are copied into the adapter's own list after it is cleared, so passing
     * this adapter's own list would leave it empty.
     */
    public final void replaceItems(List<ThemeItem> dataList) {
        this.items.clear();
        this.items.addAll(dataList);
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_search_item, parent, false);
        return new ThemeViewHolder(view);
    }

    public final void clear() {
        this.items.clear();
    }

    public final ThemeItem getItem(int i) {
        return (ThemeItem) ViewUtils.getOrNull(this.items, i);
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, read by the click listener.
        final ThemeListAdapter adapter = ThemeListAdapter.this;
        private final ThemeItemBinding binding;

        public ThemeViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            view.setOnClickListener(new ThemeClickListener(this));
        }

        public final void bind(ThemeItem item) {
            this.binding.setItem(item);
        }
    }

    public static final class ThemeItem {
        private final long id;
        private final boolean isCustom;
        private final String theme;

        /**
         * Items built from a StoredRecord are marked as not custom.
         */
        public ThemeItem(StoredRecord record) {
            this.id = record.key;
            this.theme = record.title;
            this.isCustom = false;
        }

        /**
         * Items built from a TimedRecord are marked as custom. Otherwise both constructors copy
         * only the key and the title.
         */
        public ThemeItem(TimedRecord record) {
            this.id = record.key;
            this.theme = record.title;
            this.isCustom = true;
        }

        public final long getId() {
            return this.id;
        }

        public final String getTheme() {
            return this.theme;
        }

        public final boolean isCustom() {
            return this.isCustom;
        }
    }
}
