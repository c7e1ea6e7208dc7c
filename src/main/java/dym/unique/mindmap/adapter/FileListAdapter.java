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

/**
 * File rows tagged as image or data, with a select mode that swaps the delete icon for a checkbox.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ItemViewHolder> {
    private final ArrayList<ItemData> items = new ArrayList<>();
    private OnFileItemListener imageAdapter;
    private boolean selectMode;
    private OnItemLongClickListener longClickListener;

    /**
     * Static accessors let the listener classes in other files read the adapter's private state.
     */
    public static final OnFileItemListener getImageAdapter(FileListAdapter adapter) {
        return adapter.imageAdapter;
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

    public final int addItem(ItemData data) {
        // Returns the new item's index; the first item added gives 0.
        this.items.add(data);
        return this.items.size() - 1;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;

    }

    public final void setOnItemClickListener(OnFileItemListener imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        Object element = this.items.get(position);
        ItemData itemData = (ItemData) element;
        // Only IMG and DATA exist, so every item gets a tag and background.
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
        // Select mode shows the stored selection; normal mode hides the checkbox and shows delete.
        if (this.selectMode) {
            holder.getMCbSelect().setChecked(itemData.isSelected());
            ViewUtils.setVisible(holder.getMCbSelect());
            ViewUtils.setGone(holder.getMImgDelete());
        } else {
            // setChecked fires the checkbox's change listener when the state changes.
            holder.getMCbSelect().setChecked(false);
            ViewUtils.setGone(holder.getMCbSelect());
            ViewUtils.setVisible(holder.getMImgDelete());
        }

    }

    /**
     * Entering or leaving select mode clears every selection.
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
     * Matches on path only, not on name, type or selection; returns the first match, or -1.
     */
    public final int indexOfItem(ItemData anim) {
        Iterator iterator = this.items.iterator();
        int nextIndex = 0;

        int result;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                int index = nextIndex++;
                // Index overflow guard
                if (index < 0) {
                    f.a.i.b();
                    throw null;
                }

                ItemData data = (ItemData) element;
                // The first item whose path passes f.e.b.k.a against anim's path is the result.
                if (!f.e.b.k.a(data.getPath(), anim.getPath())) {
                    continue;
                }

                result = index;
                break;
            }

            result = -1;
            break;
        }

        return result;
    }

    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Builds a new list in adapter order; changing it does not change the adapter.
     */
    public final List<ItemData> getSelectedItems() {
        ArrayList<ItemData> data = new ArrayList<>();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            ItemData animationData = (ItemData) iterator.next();
            if (animationData.isSelected()) {
                data.add(animationData);
            }
        }

        return data;
    }

    /**
     * Marks every item, whether or not select mode is on.
     */
    public final void selectAll() {
        int i = 0;

        for (int size = this.items.size(); i < size; ++i) {
            this.items.get(i).setSelected(true);
        }

    }

    public final void removeItem(int index) {
        // Changes only the list; nothing here notifies the RecyclerView.
        this.items.remove(index);
    }

    public final void selectItem(int index) {
        this.items.get(index).setSelected(true);
    }

    public enum ItemType {
        IMG, DATA
    }

    public static final class ItemData {
        private final ItemType type;
        private final String name;
        private final String path;
        private boolean selected;

        public ItemData(ItemType type, String name, String path, boolean selected) {
            this.type = type;
            this.name = name;
            this.path = path;
            this.selected = selected;
        }

        // Uses false for selected when bit 8 of the mask is set
        public ItemData(ItemType type, String name, String path, boolean selected, int mask, f.e.b.g_2 marker) {
            // With 8 set in mask, selected is forced to false; marker is never read.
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
         * Selection counts toward equality, so setSelected changes the results of equals and
         * hashCode.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ItemData) {
                    ItemData data = (ItemData) other;
                    if (f.e.b.k.a(this.type, data.type) && f.e.b.k.a(this.name, data.name) && f.e.b.k.a(this.path, data.path) && this.selected == data.selected) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Null fields count as 0; with all three null and selected set, the hash is 1.
            int typeHash = (this.type != null ? this.type.hashCode() : 0) * 31;
            int nameHash = (typeHash + (this.name != null ? this.name.hashCode() : 0)) * 31;
            int pathHash = (nameHash + (this.path != null ? this.path.hashCode() : 0)) * 31;
            int selectedFlag = this.selected ? 1 : 0;
            // Adds 1 when selected, else 0.
            return pathHash + (selectedFlag != 0 ? 1 : selectedFlag);
        }

        public String toString() {
            return "DataHolder(type=" + this.type + ", name=" + this.name + ", path=" + this.path + ", selected=" + this.selected + ")";
        }
    }

    /**
     * Both methods receive the row index at tap time, plus the item's path.
     */
    public interface OnFileItemListener {
        void onItemClick(int position, ItemType type, String path);

        void onItemDelete(int position, String path);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached by the item listeners
        final FileListAdapter adapter = FileListAdapter.this;
        private final f.f.a_2 mTvTag = ViewBindingUtils.bindView(this, R.id.tagText);
        private final f.f.a_2 mTvName = ViewBindingUtils.bindView(this, R.id.nameText);
        private final f.f.a_2 mCbSelect = ViewBindingUtils.bindView(this, R.id.selectCheckBox);
        private final f.f.a_2 mImgDelete = ViewBindingUtils.bindView(this, R.id.frmDelete);

        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(new ItemClickListener(this));
            view.setOnLongClickListener(new ItemLongClickListener(this));
            // Listeners are set once per holder and read the current row when they fire.
            this.getMImgDelete().setOnClickListener(new ItemDeleteClickListener(this));
            this.getMCbSelect().setOnCheckedChangeListener(new CheckChangeListener(this));
        }

        public final TextView getMTvTag() {
            return (TextView) this.mTvTag.a(this, properties[0]);
        }

        public final TextView getMTvName() {
            return (TextView) this.mTvName.a(this, properties[1]);
        }

        public final CheckBox getMCbSelect() {
            return (CheckBox) this.mCbSelect.a(this, properties[2]);
        }

        public final ImageView getMImgDelete() {
            return (ImageView) this.mImgDelete.a(this, properties[3]);
        }

        /**
         * Index order must match the getters: 0 tag, 1 name, 2 checkbox, 3 delete.
         */
        static final f.h.h[] properties;

        static {
            f.h.h[] references = new f.h.h[4];
            f.e.b.o tagProperty = new f.e.b.o(ItemViewHolder.class, "mTvTag", "getMTvTag()Landroid/widget/TextView;", 0);
            f.e.b.q.a(tagProperty);
            references[0] = tagProperty;
            f.e.b.o nameProperty = new f.e.b.o(ItemViewHolder.class, "mTvName", "getMTvName()Landroid/widget/TextView;", 0);
            f.e.b.q.a(nameProperty);
            references[1] = nameProperty;
            f.e.b.o selectProperty = new f.e.b.o(ItemViewHolder.class, "mCbSelect", "getMCbSelect()Landroid/widget/CheckBox;", 0);
            f.e.b.q.a(selectProperty);
            references[2] = selectProperty;
            f.e.b.o deleteProperty = new f.e.b.o(ItemViewHolder.class, "mImgDelete", "getMImgDelete()Landroid/widget/ImageView;", 0);
            f.e.b.q.a(deleteProperty);
            references[3] = deleteProperty;
            properties = references;
        }
    }
}
