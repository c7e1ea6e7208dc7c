/*
 * Data-binding class for a layout with two buttons, a text input, a content frame, a top view, a
 * root frame and an inner LinearLayout. It maps the inflated views into fields through the
 * superclass. It declares no variables, so the dirty flag only records that a first pass is
 * pending, and executeBindings just clears it.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.R;

public class ButtonPanelBinding extends ButtonsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array from mapBindings. Slots 0 and 1 are absent here
        // and come from the layout's own binding tags.
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.negative, 4);
        sViewsWithIds.put(R.id.positive, 5);
        sViewsWithIds.put(R.id.topPanel, 6);
    }
    // views
    private final FrameLayout root;
    private final LinearLayout panel;

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 5 is positive, 4 negative, 3 input, 2 container
        // and 6 divider. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
              , (Button) bindings[5]
              , (Button) bindings[4]
              , (EditText) bindings[3]
              , (FrameLayout) bindings[2]
              , (View) bindings[6]
            );
        this.root = (FrameLayout) bindings[0];
        // Clearing the tags removes the binding markers these views carried from inflation.
        this.root.setTag(null);
        this.panel = (LinearLayout) bindings[1];
        this.panel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit, since there are no variables to mark.
            mDirtyFlags = 0x1L;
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

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, indices 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the lock; the copy goes unused because nothing is
            // bound.
            mDirtyFlags = 0;
        }
        
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }
}
