/*
 * Binds an inflated single-input dialog to an EditMessageDialog. mapBindings fills six view slots,
 * the constructor casts them into fields, and the cancel and confirm buttons forward clicks to the
 * presenter. Dirty bits in mDirtyFlags, set by setPresenter (bit 1) and invalidateAll (value 2),
 * are taken and cleared under a lock by executeBindings. That pass then attaches cached listeners
 * and binds the icon through ViewLayoutUtils.bindPage.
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
import dym.unique.mindmap.dialog.EditMessageDialog;
import dym.unique.mindmap.util.ViewLayoutUtils;

public class SimpleInputDialogBindingImpl extends SimpleInputDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the input field is found by id. Slots 0 to 4 come from binding tags.
        sViewsWithIds.put(R.id.input_text, 5);
    }

    private SimpleInputConfirmClickListener confirmListener;
    private SimpleInputCancelClickListener cancelListener;

    // views
    private final ImageView iconView;
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;

    public SimpleInputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the container, 1 the button bar, 2 and 3 the buttons, 4 the icon and 5
        // the input field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SimpleInputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancelButton is slot 2 and confirmButton is slot 3.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[3], (EditText) bindings[5], (FrameLayout) bindings[0], (LinearLayout) bindings[1]);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.container.setTag(null);
        this.buttonBar.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with a null presenter unless setPresenter is called
        // before it.
        invalidateAll();
    }

    @Override
    public void setPresenter(EditMessageDialog Presenter) {
        this.presenter = Presenter;
        // Locked together with executeBindings' read-and-clear, so a bit set during a pass is kept
        // for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so nothing can change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditMessageDialog presenter = this.presenter;
        // Masks bits 1 and 2. Flags of 1, 2 or 3 all trigger a full rebind, and 0 skips it.
        long changedFlags = dirtyFlags & 3;
        OnClickListener cancelListener = null;
        SimpleInputConfirmClickListener confirmListener = null;
        // Listeners are built only once and reused. Each pass rebinds the cached instances to the
        // current presenter.
        if (!(changedFlags == 0 || presenter == null)) {
            SimpleInputConfirmClickListener confirmListener2 = this.confirmListener;
            if (confirmListener2 == null) {
                confirmListener2 = new SimpleInputConfirmClickListener();
                this.confirmListener = confirmListener2;
            }
            confirmListener = confirmListener2.setPresenter(presenter);
            SimpleInputCancelClickListener cancelListener2 = this.cancelListener;
            if (cancelListener2 == null) {
                cancelListener2 = new SimpleInputCancelClickListener();
                this.cancelListener = cancelListener2;
            }
            cancelListener = cancelListener2.setPresenter(presenter);
        }
        // A null presenter leaves both listeners null, so this clears the buttons' handlers and
        // passes null to bindPage.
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
            // Replaces the flags with 2, which passes the mask in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Listener for cancelButton; forwards to onCancelClicked.
     */
    public static class SimpleInputCancelClickListener implements OnClickListener {
        private EditMessageDialog presenter;

        public SimpleInputCancelClickListener setPresenter(EditMessageDialog presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter and this otherwise, so the result can go straight
            // to setOnClickListener.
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
    public static class SimpleInputConfirmClickListener implements OnClickListener {
        private EditMessageDialog presenter;

        public SimpleInputConfirmClickListener setPresenter(EditMessageDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onConfirmClicked(arg0);
        }
    }
}
