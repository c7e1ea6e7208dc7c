/*
 * Creates the notice binding from a two-slot view array: slot 0 is the NoticeLayout root and slot
 * 1 is the message view found by its id. There are no variables or observable fields, so
 * executeBindings only clears mDirtyFlags and never touches a view. The flag bookkeeping serves
 * hasPendingBindings alone.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.NoticeLayout;

public class NoticeBindingImpl extends NoticeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message, 1);
    }

    private long mDirtyFlags = -1L;

    public NoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NoticeLayout) bindings[0], (TextView) bindings[1]);
        this.noticeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is read and discarded. Clearing the flags is what makes hasPendingBindings
        // return false after a pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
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
            // Value 2 marks pending work, so hasPendingBindings reports true until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
