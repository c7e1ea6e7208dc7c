/*
 * Binds the password page's views into the shared page binding and routes two clicks to
 * PasswordPresenter. The constructor maps seven views, clears their lookup tags, builds two
 * PositionClickListener objects carrying codes 1 and 2, and calls invalidateAll. The first bind
 * attaches both listeners. On a click, onItemClick reads the current presenter and calls onCancel
 * for code 1 or savePassword for code 2.
 */
package dym.unique.mindmap.binding;

import android.view.View;

import dym.unique.mindmap.R;

/**
 * Binds the password page. Clicks on the back icon and the title run through numbered callbacks to
 * the password presenter.
 */
public class CtrlPasswordBinding extends PageBaseBinding implements dym.unique.mindmap.ui.listener.PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to fixed slots 3 to 6 of the bindings array, and slots 0 to 2 are
        // found by tag. A changed slot number must also change the matching cast in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.inputLayout, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.password, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both are built once in the constructor and never replaced. They carry only a code, so a
     * presenter change needs no new listener.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;

    public CtrlPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CtrlPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered. Slots 1 and 2 are the
        // tag-found views and slots 3 to 6 the id-mapped ones, each cast to the type the base
        // constructor takes in that position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (dym.unique.mindmap.widget.view.PasswordView) bindings[6]
            , (dym.unique.mindmap.widget.view.StatusBarView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Only the tag-found views have their lookup tags cleared; the id-mapped views keep
        // theirs.
        this.backIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 2);
        // The number passed here is the requestCode that onItemClick switches on.
        mCallback8 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 1);
        // Runs after both listeners exist, because the bind it schedules installs them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit, which is the one that attaches the click listeners.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which reads the flag set above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The switch is empty, so with no observed fields every notification returns false and
        // causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPresenter(dym.unique.mindmap.presenter.PasswordPresenter Presenter) {
        // Sets only 0x1, which executeBindings ignores. No rebind is needed because the presenter
        // is read at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind (0x2), which the constructor's
        // invalidateAll triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            // Code 1, which leads to onCancel, goes on the back icon, and code 2, which leads to
            // savePassword, goes on the title.
            this.backIcon.setOnClickListener(mCallback8);
            this.titleText.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int requestCode, android.view.View view) {
        // localize variables for thread safety
        // presenter
        dym.unique.mindmap.presenter.PasswordPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // The presenter is read once into a local, so a concurrent setPresenter cannot null it
        // between the check and the call. With no presenter a click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Any other code is ignored.
            switch(requestCode) {
                case (2): {
                    presenter.savePassword();
                    break;
                }
                case (1): {
                    presenter.onCancel();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
