/*
 * Binds a tab pager layout into the view fields of ViewPagerBaseBinding. The public constructor
 * collects fifteen views with mapBindings. The private one casts them into the base fields, wraps
 * the pager1 ViewStub in a ViewStubProxy and calls invalidateAll. executeBindings clears the dirty
 * flags and touches the stub only while it is uninflated and the lowest flag bit is set. It then
 * runs any binding that the inflated stub produced. There are no variables or observed fields, so
 * rebinds come only from invalidateAll.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ViewLayoutUtils;
import dym.unique.mindmap.widget.view.BlurBackgroundLinearLayout;
import dym.unique.mindmap.widget.view.BtnTabView;
import dym.unique.mindmap.widget.view.CantScrollViewPager;

/**
 * Binds the tab pager layout to the fields of ViewPagerBaseBinding. It has no variables, so
 * invalidateAll is the only source of dirty bits.
 */
public class TabPagerLandBinding extends ViewPagerBaseBinding {
    /**
     * Null because no other binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here decide which bindings[] entry feeds each constructor argument. suggest1 is
     * slot 2 and reward1 is slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 holds a ViewStub rather than a plain view, which is why the constructor wraps it
        // in a ViewStubProxy.
        sViewsWithIds.put(R.id.pager1, 1);
        sViewsWithIds.put(R.id.suggest1, 2);
        sViewsWithIds.put(R.id.reward1, 3);
        sViewsWithIds.put(R.id.pager2, 4);
        sViewsWithIds.put(R.id.svg, 5);
        sViewsWithIds.put(R.id.svg_line, 6);
        sViewsWithIds.put(R.id.svg_add_btn, 7);
        sViewsWithIds.put(R.id.svg_color_btn, 8);
        sViewsWithIds.put(R.id.svg_single_btn, 9);
        sViewsWithIds.put(R.id.svg_delete_btn, 10);
        sViewsWithIds.put(R.id.svg_undo_btn, 11);
        sViewsWithIds.put(R.id.svg_redo_btn, 12);
        sViewsWithIds.put(R.id.svg_image_btn, 13);
        sViewsWithIds.put(R.id.svg_photo_btn, 14);
    }

    // views
    private final FrameLayout mRoot;
    /**
     * All bits set at the start, so a pass is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TabPagerLandBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0, plus the 14 ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TabPagerLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the slots above. bindings[2] is suggest1 and goes in as the
        // BtnTabView; bindings[3] is reward1 and goes in as an ImageView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[11], (BlurBackgroundLinearLayout) bindings[6], (BtnTabView) bindings[2], (CantScrollViewPager) bindings[4], new ViewStubProxy((ViewStub) bindings[1]));
        this.mRoot = (FrameLayout) bindings[0];
        // Clears the tag that located the root, now that the root is cast.
        this.mRoot.setTag(null);
        // The inflated stub layout gets its binding built with this binding's component.
        this.viewStub.setContainingBinding(this);
        // Registers this binding on the root view, after all fields are assigned and before the
        // first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the flags together means a concurrent invalidation is never dropped;
        // it triggers a later pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int base_margin;
        // Only the lowest bit is examined. Example: after invalidateAll the flags are 1, so
        // changedFlags is 1 and getBaseMargin is read; with flags 0, base_margin stays 0 and the
        // stub is left alone.
        long changedFlags = flags & 1;
        if (changedFlags != 0) {
            base_margin = ViewLayoutUtils.getBaseMargin();
        } else {
            base_margin = 0;
        }
        // After inflation the ViewStub has replaced itself in the hierarchy, so the stub is
        // touched only before that.
        if (changedFlags != 0 && !this.viewStub.isInflated()) {
            this.viewStub.getViewStub().setVisibility(base_margin);
        }
        // Null until the stub is inflated. After that, its bindings run together with this one's.
        if (this.viewStub.getBinding() != null) {
            // Runs the stub binding's pending work in this same pass, so its views update together
            // with this layout.
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit that executeBindings tests.
            this.mDirtyFlags = 1;
        }
        // Schedules the pass instead of running it now; repeated calls before it runs still lead
        // to one pass with flags 1.
        requestRebind();
    }
}
