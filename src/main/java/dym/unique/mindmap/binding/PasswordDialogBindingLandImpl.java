/*
 * Connects a password dialog layout to a PasswordDialog presenter through Android data binding.
 * Construction maps four views, casts them into the PasswordDialogBinding fields, clears their
 * tags and calls invalidateAll. setPresenter or invalidateAll set flag bits under the lock. On the
 * next executeBindings the title text then gets its click and long-click listeners from the
 * presenter, or loses them when there is no presenter. Two reusable nested handlers carry those
 * events to the presenter.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.R;
import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.view.PasswordView;

/**
 * Binds the presenter's reward and forget handlers to the title text. Dirty bit 0x1 marks a new
 * presenter and 0x2 marks a full rebind.
 */
public class PasswordDialogBindingLandImpl extends PasswordDialogBinding {

    /**
     * There are no included binding layouts, hence null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill indices 2 and 3 of the bindings array. The constructor's casts rely on these
        // exact positions.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.empty_password, 3);
    }
    // listeners
    private OnClickHandler clickHandler;
    /**
     * Once created, the handlers are kept across passes; each pass with a presenter only points
     * them at it again.
     */
    private OnLongClickHandler longClickHandler;

    private PasswordDialogBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container and 1 is the title, and both are found through layout tags.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[0]
              , (PasswordView) bindings[2]
              , (TextView) bindings[1]
              , (TextView) bindings[3]
            );
        this.container.setTag(null);
        // The view tags used for lookup are no longer needed after the casts.
        this.tvForgetPassword.setTag(null);
        setRootTag(root);
        // Guarantees a first binding pass; with no presenter set yet, that pass attaches no
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, drops a pending presenter bit. 0x2 alone still satisfies the 0x3
            // check below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting value of all ones also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setPresenter(PasswordDialog presenter) {
        this.presenter = presenter;
        // Setting the bit under the lock before requestRebind guarantees the next pass rebinds the
        // listeners.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always declines a rebind.
        return false;
    }

    public PasswordDialogBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four entries: 0 and 1 are found through tags, and 2 and 3 through the ids
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under one lock keeps a concurrently set bit for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        PasswordDialog presenter = this.presenter;
        // Both are reset to null on every pass, so a missing presenter clears the view's
        // listeners.
        OnClickHandler presenterOnRewardClickListener = null;
        OnLongClickHandler presenterOnForgetClickListener = null;

        // Worked case: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, and 0x1 from setPresenter
        // gives 1; either result is nonzero and rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves both listeners null, so the title loses its click and
            // long-click listeners.
            if (presenter != null) {
                // read presenter::onRewardClick
                if (this.clickHandler == null) {
                    this.clickHandler = new OnClickHandler();
                }
                presenterOnRewardClickListener = this.clickHandler.setItem(presenter);
                
                // read presenter::onForgetClick
                if (this.longClickHandler == null) {
                    this.longClickHandler = new OnLongClickHandler();
                }
                // The presenter is non-null here, so setItem hands back the handler itself.
                presenterOnForgetClickListener = this.longClickHandler.setItem(presenter);
                
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvForgetPassword.setOnClickListener(presenterOnRewardClickListener);
            this.tvForgetPassword.setOnLongClickListener(presenterOnForgetClickListener);
        }
        
    }
    // Listener Stub Implementations

    // === Listeners ===
    public static class OnClickHandler implements View.OnClickListener{
        private PasswordDialog item;
        public OnClickHandler setItem(PasswordDialog item) {
            this.item = item;
            // Returning null for a null item lets the view be cleared instead of holding a
            // listener with no target.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Never reached with a null item, since the view only receives this handler after
            // setItem was given a non-null one.
            item.onRewardClick(arg0);
        }

    }
    public static class OnLongClickHandler implements View.OnLongClickListener{
        private PasswordDialog item;
        public OnLongClickHandler setItem(PasswordDialog item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // Returns whatever the presenter decides; true tells Android that the long press was
            // consumed.
            return item.onForgetClick(arg0);
        }

    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
