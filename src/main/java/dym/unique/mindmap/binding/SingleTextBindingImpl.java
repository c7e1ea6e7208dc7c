/*
 * Binds a FrameLayout root holding one TextView to an HtmlMessageDialog. A click on the text
 * forwards to the presenter, and the text's top margin comes from the presenter's getOffset. Both
 * slots are found through binding tags. Dirty bits from setPresenter (1) and invalidateAll (2)
 * make executeBindings redo the listener and the margin together.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.dialog.HtmlMessageDialog;
import dym.unique.mindmap.util.ViewLayoutUtils;

public class SingleTextBindingImpl extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because both slots are found through binding tags rather than ids.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private SingleTextClickListener listener;

    // views
    private final FrameLayout mRoot;
    private long mDirtyFlags = -1L;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the FrameLayout root and 1 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(HtmlMessageDialog Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Shares the lock with executeBindings, which reads and clears the flags atomically.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Stays 0 when no presenter is set, so setTopMargin then receives 0.
        float dimension = 0.0f;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HtmlMessageDialog presenter = this.presenter;
        // For example, 3 after setPresenter or 2 after invalidateAll both rebind, while 0 skips
        // the pass.
        long changedFlags = dirtyFlags & 3;
        OnClickListener listener = null;
        // getOffset is called only when a presenter is set.
        if (!(changedFlags == 0 || presenter == null)) {
            dimension = presenter.getOffset();
            SingleTextClickListener listener2 = this.listener;
            if (listener2 == null) {
                listener2 = new SingleTextClickListener();
                this.listener = listener2;
            }
            listener = listener2.setPresenter(presenter);
        }
        // With no presenter this removes the click listener and sets the top margin from 0.
        if (changedFlags != 0) {
            this.titleText.setOnClickListener(listener);
            ViewLayoutUtils.setTopMargin(this.titleText, dimension);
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
            // Overwrites the flags with 2, which passes the mask of 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public static class SingleTextClickListener implements OnClickListener {
        private HtmlMessageDialog presenter;

        public SingleTextClickListener setPresenter(HtmlMessageDialog presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter, which detaches the click handler in
            // executeBindings.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Any click on the title text reaches the presenter as onCancelClicked.
            this.presenter.onCancelClicked(arg0);
        }
    }
}
