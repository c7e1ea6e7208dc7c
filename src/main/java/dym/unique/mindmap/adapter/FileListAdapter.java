/*
 * Keeps a list of entries, each with an image-or-data type, a name, a path and a selected flag,
 * and shows them as RecyclerView rows. Each row has a tag, a name, and either a checkbox or a
 * delete button. Callers change the list with addItem and removeItem. onCreateViewHolder inflates
 * a row, and the ItemViewHolder constructor attaches its click, long-click, delete and
 * check-change listeners. onBindViewHolder then copies one entry into the row. The shared
 * selectMode flag switches all rows between checkbox and delete layouts, while setSelectMode,
 * selectAll and selectPosition set the per-entry flags that getSelectedItems reads back.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ViewBindingUtils;
import dym.unique.mindmap.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ItemViewHolder> {
    /**
     * Backing list for every row; adapter positions index straight into it, and none of the
     * mutators here notify the RecyclerView of changes.
     */
    private final ArrayList<ItemData> items = new ArrayList<>();
    private OnFileItemListener itemListener;
    /**
     * Read during binding, so a change shows on a row only once that row is bound again.
     */
    private boolean selectMode;
    private OnItemLongClickListener longClickListener;

    /**
     * These static accessors return private state of the given adapter, so code holding only an
     * adapter reference can read the list, the listeners and the mode.
     */
    public static final OnFileItemListener getItemListener(FileListAdapter adapter) {
        return adapter.itemListener;
    }

    public static final ArrayList<ItemData> getItems(FileListAdapter adapter) {
        return adapter.items;
    }

    public static final boolean isSelectMode(FileListAdapter adapter) {
        return adapter.selectMode;
    }

    public static final OnItemLongClickListener getLongClickListener(FileListAdapter adapter) {
        return adapter.longClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends and returns the new entry's index, which is the old size: with 3 entries the new one
     * lands at 3.
     */
    public final int addItem(ItemData data) {
        this.items.add(data);
        return this.items.size() - 1;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;

    }

    public final void setOnItemClickListener(OnFileItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Fills a recycled row from the entry at position, resetting every view it touches so no state
     * leaks from the row's previous entry.
     */
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemData itemData = this.items.get(position);
        // Only IMG and DATA exist, and each sets both the tag text and the tag background.
        switch (itemData.getType()) {
            case IMG:
                holder.getMTvTag().setText(R.string.other_img);
                holder.getMTvTag().setBackgroundResource(R.drawable.rect_tag_other);
                break;
            case DATA:
                holder.getMTvTag().setText(R.string.other_data);
                holder.getMTvTag().setBackgroundResource(R.drawable.rect_tag_data);
        }

        holder.getMTvName().setText(itemData.getName());
        // In select mode the checkbox mirrors the entry's flag and replaces the delete button;
        // setChecked notifies the holder's check-change listener when the state actually changes.
        if (this.selectMode) {
            holder.getMCbSelect().setChecked(itemData.isSelected());
            ViewUtils.setVisible(holder.getMCbSelect());
            ViewUtils.setGone(holder.getMImgDelete());
        } else {
            // Outside select mode the checkbox is forced unchecked before hiding, so it is clean
            // when select mode is next shown.
            holder.getMCbSelect().setChecked(false);
            ViewUtils.setGone(holder.getMCbSelect());
            ViewUtils.setVisible(holder.getMImgDelete());
        }

    }

    /**
     * Clears every entry's selected flag whether entering or leaving select mode, so each session
     * starts with nothing selected.
     */
    public final void setSelectMode(boolean mode) {
        this.selectMode = mode;
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            ItemData it = (ItemData) iterator.next();
            it.setSelected(false);
        }

    }

    /**
     * Linear search by path only; type, name and selected are ignored, so a different ItemData
     * object with an equal path matches. Intrinsics.areEqual treats two null paths as equal.
     */
    public final int indexOfItem(ItemData item) {
        Iterator iterator = this.items.iterator();
        int nextIndex = 0;

        int result;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                int index = nextIndex++;
                // Index overflow guard
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                ItemData data = (ItemData) element;
                // The first item whose path passes Intrinsics.areEqual against item's path is the result.
                if (!Intrinsics.areEqual(data.getPath(), item.getPath())) {
                    continue;
                }

                result = index;
                break;
            }

            // Reached when the iterator runs out, including on an empty list, so -1 means no entry
            // has that path.
            result = -1;
            break;
        }

        return result;
    }

    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Returns a new list in list order holding the same ItemData objects; it is empty when nothing
     * is selected.
     */
    public final List<ItemData> getSelectedItems() {
        ArrayList<ItemData> data = new ArrayList<>();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            ItemData item = (ItemData) iterator.next();
            if (item.isSelected()) {
                data.add(item);
            }
        }

        return data;
    }

    /**
     * Sets the flag on every entry without touching selectMode; rows show the change only after
     * rebinding.
     */
    public final void selectAll() {
        int i = 0;

        for (int size = this.items.size(); i < size; ++i) {
            this.items.get(i).setSelected(true);
        }

    }

    /**
     * Throws for an out-of-range index, and shifts every later entry down by one, so indices saved
     * earlier become stale.
     */
    public final void removeItem(int index) {
        this.items.remove(index);
    }

    /**
     * Only sets the flag to true; there is no matching call here that clears a single entry.
     */
    public final void selectPosition(int index) {
        this.items.get(index).setSelected(true);
    }

    public enum ItemType {
        IMG, DATA
    }

    /**
     * Entry shown by one row. Type, name and path are fixed at construction, while selected is the
     * only mutable field.
     */
    public static final class ItemData {
        private final ItemType type;
        private final String name;
        private final String path;
        private boolean selected;

        /**
         * Stores the arguments as given; null is not checked for any field.
         */
        public ItemData(ItemType type, String name, String path, boolean selected) {
            this.type = type;
            this.name = name;
            this.path = path;
            this.selected = selected;
        }

        // Uses false for selected when bit 8 of the mask is set
        public ItemData(ItemType type, String name, String path, boolean selected, int mask, DefaultConstructorMarker marker) {
            this(type, name, path, (mask & 8) != 0 ? false : selected);
        }

        public final ItemType getType() {
            return this.type;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPath() {
            return this.path;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Identity short-circuits to true; otherwise all four fields must match, with selected
         * included, so toggling selection changes equality.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ItemData) {
                    ItemData data = (ItemData) other;
                    if (Intrinsics.areEqual(this.type, data.type) && Intrinsics.areEqual(this.name, data.name) && Intrinsics.areEqual(this.path, data.path) && this.selected == data.selected) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds type, name and path with multiplier 31, treating null as 0, then adds 1 when
         * selected. With all three fields null and selected true, the steps are 0, 0, 0, and the
         * result is 1.
         */
        public int hashCode() {
            int typeHash = (this.type != null ? this.type.hashCode() : 0) * 31;
            int nameHash = (typeHash + (this.name != null ? this.name.hashCode() : 0)) * 31;
            int pathHash = (nameHash + (this.path != null ? this.path.hashCode() : 0)) * 31;
            int selectedFlag = this.selected ? 1 : 0;
            return pathHash + (selectedFlag != 0 ? 1 : selectedFlag);
        }

        /**
         * Produces text such as "DataHolder(type=IMG, name=a, path=/p, selected=false)".
         */
        public String toString() {
            return "DataHolder(type=" + this.type + ", name=" + this.name + ", path=" + this.path + ", selected=" + this.selected + ")";
        }
    }

    /**
     * onItemClick carries the entry's type and path; onItemDelete carries only the path.
     */
    public interface OnFileItemListener {
        void onItemClick(int position, ItemType type, String path);

        void onItemDelete(int position, String path);
    }

    /**
     * Inner class, so each holder is tied to the adapter that created it.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached by the item listeners
        final FileListAdapter adapter = FileListAdapter.this;
        private final ReadOnlyProperty mTvTag = ViewBindingUtils.bindView(this, R.id.tagText);
        private final ReadOnlyProperty mTvName = ViewBindingUtils.bindView(this, R.id.nameText);
        private final ReadOnlyProperty mCbSelect = ViewBindingUtils.bindView(this, R.id.selectCheckBox);
        private final ReadOnlyProperty mImgDelete = ViewBindingUtils.bindView(this, R.id.frmDelete);

        /**
         * Listeners are attached once per holder and not per bind, so they must look up the
         * current position at event time rather than capture one.
         */
        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(new FileItemClickListener(this));
            view.setOnLongClickListener(new FileItemLongClickListener(this));
            this.getMImgDelete().setOnClickListener(new FileItemDeleteClickListener(this));
            this.getMCbSelect().setOnCheckedChangeListener(new CheckChangeListener(this));
        }

        /**
         * Each getter reads its view through the ViewBindingUtils property, passing the KProperty
         * at the matching index of properties.
         */
        public final TextView getMTvTag() {
            return (TextView) this.mTvTag.getValue(this, properties[0]);
        }

        public final TextView getMTvName() {
            return (TextView) this.mTvName.getValue(this, properties[1]);
        }

        public final CheckBox getMCbSelect() {
            return (CheckBox) this.mCbSelect.getValue(this, properties[2]);
        }

        public final ImageView getMImgDelete() {
            return (ImageView) this.mImgDelete.getValue(this, properties[3]);
        }

        /**
         * Property references in the fixed order tag, name, checkbox, delete; the getters index
         * this array by position, so reordering it breaks them.
         */
        static final KProperty[] properties;

        static {
            // Builds one PropertyReference1Impl per bound view, registers it through
            // Reflection.property1, and stores it at the index its getter uses.
            KProperty[] references = new KProperty[4];
            PropertyReference1Impl tagProperty = new PropertyReference1Impl(ItemViewHolder.class, "mTvTag", "getMTvTag()Landroid/widget/TextView;", 0);
            Reflection.property1(tagProperty);
            references[0] = tagProperty;
            PropertyReference1Impl nameProperty = new PropertyReference1Impl(ItemViewHolder.class, "mTvName", "getMTvName()Landroid/widget/TextView;", 0);
            Reflection.property1(nameProperty);
            references[1] = nameProperty;
            PropertyReference1Impl selectProperty = new PropertyReference1Impl(ItemViewHolder.class, "mCbSelect", "getMCbSelect()Landroid/widget/CheckBox;", 0);
            Reflection.property1(selectProperty);
            references[2] = selectProperty;
            PropertyReference1Impl deleteProperty = new PropertyReference1Impl(ItemViewHolder.class, "mImgDelete", "getMImgDelete()Landroid/widget/ImageView;", 0);
            Reflection.property1(deleteProperty);
            references[3] = deleteProperty;
            properties = references;
        }
    }
}
