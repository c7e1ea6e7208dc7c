/*
 * Binds a ThemeListAdapter.ThemeItem to a row made of root, title and subtitle views. setItem
 * stores the item and sets dirty bit 0x1 under the lock, invalidateAll sets 0x2, and both ask for
 * a rebind. executeBindings takes and clears the bits and reads the item's theme and isCustom
 * once. It then writes the title text and the subtitle visibility in one step.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;

/**
 * Shows a theme item's name as the title, and shows the subtitle only for custom items.
 */
public class ThemeItemBindingImpl extends ThemeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id lookups: all three views are located through the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout root;
    /**
     * Held only in this class, because the base class exposes just the title; each pass sets its
     * visibility.
     */
    private final TextView subtitle;

    private ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the title, 0 the root and 2 the subtitle, matching the array size 3 passed to
        // mapBindings.
        super(bindingComponent, root, 0
              , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // The tags that mapBindings used are cleared now that the views are cast.
        this.root.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which, with no item yet, sets a null title and hides the
        // subtitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and it alone passes the 0x3 checks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(ThemeItem item) {
        this.item = item;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pending pass reads the
            // new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so this never requests a
        // rebind.
        return false;
    }

    public ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all filled from the layout's tags, because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults used when the pass has no item: null title text and not custom.
        String itemTheme = null;
        boolean itemIsCustom = false;
        int subtitleVisibleInt0 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        ThemeItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the title text null and hides the subtitle, because itemIsCustom
            // stays false.
            if (item != null) {
                // read item.theme
                itemTheme = item.getTheme();
                
                // read item.isCustom
                itemIsCustom = item.isCustom();
            }
        }
        // Example: when isCustom is true the subtitle gets View.VISIBLE; when it is false, or when
        // there is no item, it gets View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // subtitle.VISIBLE=item.isCustom ? VISIBLE : GONE
            if (itemIsCustom) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            // GONE rather than INVISIBLE, so a hidden subtitle takes no layout space.
            subtitleVisibleInt0 = (itemIsCustom) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.subtitle.setVisibility(subtitleVisibleInt0);
            // The title and the visibility are written in the same block, so they always change
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTheme);
        }
        
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isCustom() is false
        flag 3 (0x8L): item.isCustom() is true
    flag mapping end*/
}
