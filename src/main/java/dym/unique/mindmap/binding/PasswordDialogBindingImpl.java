/*
 * Wires a password dialog layout to its PasswordDialog presenter through Android data binding. The
 * public constructor maps the layout's four views into an array, and the private one casts them
 * into the base class fields and then calls invalidateAll. setPresenter and invalidateAll set bits
 * in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits, and when either bit is set it attaches the title's click and long-click
 * listeners, or removes them. The two nested handlers pass those view events on to the presenter;
 * each is created once and then reused.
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
public class PasswordDialogBindingImpl extends PasswordDialogBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 2 and 3 of the bindings array come from these ids. The constructor casts by the
        // same indices, so both must change together.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.empty_password, 3);
    }
    // listeners
    private OnClickHandler clickHandler;
    /**
     * Both handlers are created on the first pass that has a presenter and are then kept; later
     * passes only retarget them with setItem.
     */
    private OnLongClickHandler longClickHandler;

    private PasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container and 1 is the title. Any change to the mapped layout shifts
        // these casts.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[0]
              , (PasswordView) bindings[2]
              , (TextView) bindings[1]
              , (TextView) bindings[3]
            );
        // Once the views are cast, the tags that let mapBindings find them are cleared.
        this.container.setTag(null);
        this.tvForgetPassword.setTag(null);
        setRootTag(root);
        // Runs a first pass even if setPresenter is never called, and that pass leaves the title
        // without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags instead of ORing them. 0x2 alone still passes the 0x3 test
            // in executeBindings, so the presenter is rebound anyway.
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
    public void setPresenter(PasswordDialog presenter) {
        this.presenter = presenter;
        // The bit is set under the lock before the rebind request, so the next executeBindings
        // pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to super is 0, so a
        // field change never asks for a rebind.
        return false;
    }

    public PasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the container and title at 0 and 1 are found through layout tags, and
        // content and empty_password at 2 and 3 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a bit set concurrently is handled on the
            // next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        PasswordDialog presenter = this.presenter;
        // Both start as null on every pass, so a pass without a presenter clears the listeners
        // instead of keeping the old ones.
        OnClickHandler presenterOnRewardClickListener = null;
        OnLongClickHandler presenterOnForgetClickListener = null;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x3 is 1, so the listeners are
        // rebound; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter both listeners stay null, which removes the title's click and
            // long-click listeners.
            if (presenter != null) {
                // read presenter::onRewardClick
                if (this.clickHandler == null) {
                    this.clickHandler = new OnClickHandler();
                }
                // setItem returns the handler itself here, because presenter is known to be
                // non-null.
                presenterOnRewardClickListener = this.clickHandler.setItem(presenter);
                
                // read presenter::onForgetClick
                if (this.longClickHandler == null) {
                    this.longClickHandler = new OnLongClickHandler();
                }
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
            // Null for a null item makes the view get no listener instead of one without a target.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // item is non-null whenever the view holds this handler, because setItem only hands
            // the handler out for a non-null item.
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
            // The presenter's result is passed straight back; under Android's contract, true marks
            // the long press as consumed.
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
