/*
 * Builds the action dialog's bindings from an inflated layout and wires its three buttons to an
 * AddNodeDialog. The public constructor asks mapBindings for nine view slots, the private one
 * casts them into fields, and invalidateAll schedules the first pass. setPresenter and
 * invalidateAll set bits in mDirtyFlags under a lock. executeBindings takes and clears those bits,
 * reuses one cached listener object per button, attaches the listeners and binds the icon. Each
 * listener only forwards a click to the presenter method for its button.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.dialog.AddNodeDialog;
import dym.unique.mindmap.util.ViewLayoutUtils;

public class ActionDialogBindingImpl extends ActionDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots 6 to 8 of the bindings array. mapBindings fills slots 0 to 5 from
     * the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.action_list, 8);
    }

    private ActionCompleteClickListener completeListener;
    private ActionAddRowClickListener addRowListener;
    private ActionCancelClickListener cancelListener;

    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    /**
     * Bit 1 marks a presenter change and bit 2 a full invalidation. The starting value of -1
     * counts as pending until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the container, 1 the root layout, 2 to 4 the buttons, 5 the icon, and 6
        // to 8 the id-mapped bar, title and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // addRowButton is slot 3, cancelButton is slot 2 and completeButton is slot 4. A cast changed
        // here moves which button gets which listener.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[2], (Button) bindings[4], (FrameLayout) bindings[0], (LinearLayout) bindings[6], (RecyclerView) bindings[8], (TextView) bindings[7]);
        // Clears each view's tag once its slot is filled, so the binding tags no longer sit on the
        // views.
        this.addRowButton.setTag(null);
        this.cancelButton.setTag(null);
        this.completeButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and requests a rebind. The first executeBindings therefore runs even
        // when no presenter has been set.
        invalidateAll();
    }

    @Override
    public void setPresenter(AddNodeDialog Presenter) {
        this.presenter = Presenter;
        // The lock pairs with executeBindings, which reads and clears the flags in one step. A bit
        // set here after that read survives for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base was given a local field count of
        // 0, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddNodeDialog presenter = this.presenter;
        // Masks both known bits. For example, 2 from invalidateAll or 3 after setPresenter gives a
        // nonzero value and rebinds everything, while 0 skips all view work.
        long changedFlags = dirtyFlags & 3;
        OnClickListener completeListener = null;
        ActionCancelClickListener cancelListener = null;
        ActionAddRowClickListener addRowListener = null;
        // Each listener object is created once and then reused. Every pass rebinds the same
        // instance to the current presenter.
        if (!(changedFlags == 0 || presenter == null)) {
            ActionCompleteClickListener completeListener2 = this.completeListener;
            if (completeListener2 == null) {
                completeListener2 = new ActionCompleteClickListener();
                this.completeListener = completeListener2;
            }
            completeListener = completeListener2.setPresenter(presenter);
            ActionAddRowClickListener addRowListener2 = this.addRowListener;
            if (addRowListener2 == null) {
                addRowListener2 = new ActionAddRowClickListener();
                this.addRowListener = addRowListener2;
            }
            addRowListener = addRowListener2.setPresenter(presenter);
            ActionCancelClickListener cancelListener2 = this.cancelListener;
            if (cancelListener2 == null) {
                cancelListener2 = new ActionCancelClickListener();
                this.cancelListener = cancelListener2;
            }
            cancelListener = cancelListener2.setPresenter(presenter);
        }
        // With a null presenter the three listener locals stay null. This block then removes
        // earlier click handlers and calls bindPage with null.
        if (changedFlags != 0) {
            this.addRowButton.setOnClickListener(addRowListener);
            this.cancelButton.setOnClickListener(cancelListener);
            this.completeButton.setOnClickListener(completeListener);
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
            // Assigns rather than ORs, which drops bit 1. Bit 2 alone still passes the mask of 3
            // and rebinds every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Listener for addRowButton; forwards to onAddRowClicked.
     */
    public static class ActionAddRowClickListener implements OnClickListener {
        private AddNodeDialog presenter;

        public ActionAddRowClickListener setPresenter(AddNodeDialog presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter and this otherwise. executeBindings passes the
            // result straight to setOnClickListener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onAddRowClicked(arg0);
        }
    }

    /**
     * Listener for cancelButton; forwards to onCancelClicked.
     */
    public static class ActionCancelClickListener implements OnClickListener {
        private AddNodeDialog presenter;

        public ActionCancelClickListener setPresenter(AddNodeDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onCancelClicked(arg0);
        }
    }

    /**
     * Listener for completeButton; forwards to onCompleteClicked.
     */
    public static class ActionCompleteClickListener implements OnClickListener {
        private AddNodeDialog presenter;

        public ActionCompleteClickListener setPresenter(AddNodeDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onCompleteClicked(arg0);
        }
    }
}
