/*
 * Binds an inflated input-dialog layout to an EditThemeDialog. Seven view slots are mapped and
 * cast into fields, and the cancel and confirm buttons get listeners that forward to the
 * presenter. setPresenter sets bit 1 of mDirtyFlags and invalidateAll replaces the flags with 2.
 * executeBindings snapshots and clears the flags under the same lock before it touches any view,
 * and it binds the icon through ViewLayoutUtils.bindPage on every pass that sees a change.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.R;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.util.ViewLayoutUtils;

public class InputDialogBindingImpl extends InputDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.root takes slot 5 and R.id.content takes slot 6. edtTheme is filled from slot 5
        // and edtRemark from slot 6.
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.content, 6);
    }

    private InputConfirmClickListener confirmListener;
    private InputCancelClickListener cancelListener;

    // views
    private final ImageView iconView;
    /**
     * Starts at -1 so the binding counts as pending. The constructor's invalidateAll narrows the
     * value to 2.
     */
    private long mDirtyFlags = -1L;

    public InputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the container, 1 the button bar, 2 and 3 the buttons, 4 the icon, and
        // 5 and 6 the two id-mapped text fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancelButton is slot 2 and confirmButton is slot 3.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[3], (EditText) bindings[6], (EditText) bindings[5], (FrameLayout) bindings[0], (LinearLayout) bindings[1]);
        // Drops the binding tags from the views once their slots are read.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.container.setTag(null);
        this.buttonBar.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(EditThemeDialog Presenter) {
        this.presenter = Presenter;
        // Guarded by the same lock that executeBindings uses to read and reset the flags, so a
        // change made during a pass is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told there are 0 local fields, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditThemeDialog presenter = this.presenter;
        // For example, flags of 3 after setPresenter mask to 3 and rebind everything, while 0
        // after a finished pass leaves the views untouched.
        long changedFlags = dirtyFlags & 3;
        OnClickListener cancelListener = null;
        InputConfirmClickListener confirmListener = null;
        // Both listener objects are created once and cached in fields. Later passes only point
        // them at the current presenter.
        if (!(changedFlags == 0 || presenter == null)) {
            InputConfirmClickListener confirmListener2 = this.confirmListener;
            if (confirmListener2 == null) {
                confirmListener2 = new InputConfirmClickListener();
                this.confirmListener = confirmListener2;
            }
            confirmListener = confirmListener2.setPresenter(presenter);
            InputCancelClickListener cancelListener2 = this.cancelListener;
            if (cancelListener2 == null) {
                cancelListener2 = new InputCancelClickListener();
                this.cancelListener = cancelListener2;
            }
            cancelListener = cancelListener2.setPresenter(presenter);
        }
        // A null presenter leaves both listeners null, so the buttons lose their click handlers
        // and bindPage receives null.
        if (changedFlags != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
            this.confirmButton.setOnClickListener(confirmListener);
            ViewLayoutUtils.bindPage(this.iconView, presenter);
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
            // Overwrites any pending bit 1 with 2. Both values pass the mask of 3, so every view
            // is rebound either way.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Listener for cancelButton; forwards to onCancelClicked.
     */
    public static class InputCancelClickListener implements OnClickListener {
        private EditThemeDialog presenter;

        public InputCancelClickListener setPresenter(EditThemeDialog presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter and this otherwise, so a missing presenter yields
            // no listener at all.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onCancelClicked(arg0);
        }
    }

    /**
     * Listener for confirmButton; forwards to onConfirmClicked.
     */
    public static class InputConfirmClickListener implements OnClickListener {
        private EditThemeDialog presenter;

        public InputConfirmClickListener setPresenter(EditThemeDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onConfirmClicked(arg0);
        }
    }
}
