/*
 * Shows a list of plain strings in a RecyclerView, one inflated search-history row per string, and
 * reports taps by position. The adapter owns a private list that setItems replaces wholesale and
 * clear empties. Neither method notifies RecyclerView, so the caller must trigger a refresh
 * afterwards. Each view holder installs a CategoryClickListener that reads the adapter's listener
 * through the static getListener accessor, so a listener set after rows exist still takes effect.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ViewBindingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final ArrayList<String> items = new ArrayList();
    private OnItemClickListener listener;

    /**
     * Static accessor for CategoryClickListener, which lives outside this class and cannot read
     * the private field. It returns null until setListener has been called.
     */
    public static final OnItemClickListener getListener(CategoryAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.getContent().setText(this.items.get(position));
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to dataList are not
     * seen here.
     */
    public final void setItems(List<String> dataList) {
        this.items.clear();
        this.items.addAll(dataList);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_search_history_item, parent, false);
        return new CategoryViewHolder(view);
    }

    public final void clear() {
        this.items.clear();
    }

    /**
     * Bounds-checked lookup that returns null for a negative index or one at or past the size. For
     * example, with three items, i=3 gives null.
     */
    public final String getItem(int i) {
        return i >= 0 && this.items.size() > i ? this.items.get(i) : null;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        static final KProperty[] properties;
        // Outer adapter, read by the click listener.
        final CategoryAdapter adapter = CategoryAdapter.this;
        /**
         * Resolves the tv_content TextView through ViewBindingUtils. getContent reads it using the
         * property reference built in the static block below.
         */
        private final ReadOnlyProperty contentDelegate = ViewBindingUtils.bindView(this, R.id.tv_content);

        static {
            // Builds the single property reference that is passed to the delegate's getValue as
            // properties[0]. It names mTvContent, not getContent.
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(CategoryViewHolder.class, "mTvContent", "getMTvContent()Landroid/widget/TextView;", 0);
            Reflection.property1(reference);
            props[0] = reference;
            properties = props;
        }

        public CategoryViewHolder(View view) {
            super(view);
            view.setOnClickListener(new CategoryClickListener(this));
        }

        public final TextView getContent() {
            return (TextView) this.contentDelegate.getValue(this, properties[0]);
        }
    }
}
