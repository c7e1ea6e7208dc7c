/*
 * Shows an expiring theme item's name, subtitle and count strings in three text views. setItem
 * stores the item, sets a dirty bit and requests a rebind. executeBindings then reads getTheme,
 * getSubtitle and getCount from the item and sets all three texts together. Nothing inside the
 * item is observed, so the values are copied only when a bind runs.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

/**
 * No field here is observable, so there is a single item bit and onFieldChange has no cases.
 */
public class ExpiringThemeItemBindingImpl extends ExpiringThemeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * There are no id-mapped views, so the four views are found by their binding tags.
     */
    private static final android.util.SparseIntArray viewIds = null;

    private final android.widget.FrameLayout rootLayout;
    /**
     * Bits: 0x1 item replaced, 0x2 full rebind. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ExpiringThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root frame, 1 the count, 2 the name and 3 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ExpiringThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero local fields means nothing is observed, so changes inside an item show only after
        // setItem is called again. Slots: 2 name, 3 subtitle, 1 count.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Lookup tags are cleared once the views are found.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit. The 0x3 mask in executeBindings
            // includes it, so all texts are reset.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are registered, so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(ExpiringThemeAdapter.ExpiringThemeItem Item) {
        // The item is stored before the flag is raised, so the rebind reads the new item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem during binding gets another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemCount = null;
        java.lang.String itemName = null;
        // The item is read once into a local, so all three getters below use one instance.
        dym.unique.mindmap.adapter.ExpiringThemeAdapter.ExpiringThemeItem item = this.item;

        // Either bit (mask 0x3) rereads all three values. A null item leaves them null and blanks
        // every text.
        if ((dirtyFlags & 0x3L) != 0) {


            // getTheme gives the name, getSubtitle the subtitle and getCount the count text.
            if ((item) != null) {
                // read item.count
                itemCount = item.getCount();
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
                // read item.name
                itemName = item.getTheme();
            }
        }
        // Uses the same mask as the read block, so the texts are set only when they were just
        // recomputed. For example, setItem's flag 0x1 gives 0x1 & 0x3 = 1, so all three views
        // update.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            TextViewBindingAdapter.setText(this.countText, itemCount);
        }
    }
}
