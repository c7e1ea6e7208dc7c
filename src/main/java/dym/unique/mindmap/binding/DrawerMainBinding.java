/*
 * Binds the drawer layout by mapping its view tree into a 17-slot array and handing the views to
 * DrawerBaseBinding. It then routes taps on ten views to MainPresenter methods. Each clickable
 * view gets a PositionClickListener that carries a request code, and the listener calls back
 * onItemClick, which switches on that code. Dirty flags guarded by synchronized(this) decide what
 * executeBindings reapplies: bit 0x2, set by invalidateAll, attaches listeners and sets the stub's
 * visibility, while bit 0x1 marks a presenter change. setPresenter may come after construction,
 * because each click reads the presenter field at that moment.
 */
package dym.unique.mindmap.binding;

import android.view.View;

import dym.unique.mindmap.R;

public class DrawerMainBinding extends DrawerBaseBinding implements dym.unique.mindmap.ui.listener.PositionClickListener.ClickCallback {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slot in the bindings array for each view located by id. For example,
     * R.id.drawerLayout lands at index 12, which the constructor casts to DrawerLayout, and
     * R.id.mainTitle lands at 4, which is cast to ViewStub.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainTitle, 4);
        sViewsWithIds.put(R.id.drawerLayout, 12);
        sViewsWithIds.put(R.id.avatar, 13);
        sViewsWithIds.put(R.id.back, 14);
        sViewsWithIds.put(R.id.bottomLayout, 15);
        sViewsWithIds.put(R.id.contentLayout, 16);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * One listener per clickable view. The suffix is not the request code: mCallback6 carries code
     * 1 and mCallback7 carries code 10, so read the wiring from the constructor.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;

    public DrawerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the number of slots mapBindings fills, indices 0 to 16. It must exceed every index
        // used in sViewsWithIds and in the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DrawerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is tracked, then casts each slot to the type
        // its base-class parameter expects. Slot 4 is wrapped in a ViewStubProxy instead of being
        // passed directly.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (dym.unique.mindmap.widget.view.CantScrollViewPager) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        // Clears the binding tags on the tagged views now that mapBindings has found them. Views
        // found by id (slots 12 to 16) are not touched here.
        this.menuImage.setTag(null);
        this.imgSearch.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.aboutText.setTag(null);
        this.oldThemeText.setTag(null);
        this.dataFilesText.setTag(null);
        this.rewardText.setTag(null);
        this.helpText.setTag(null);
        this.passwordText.setTag(null);
        this.shareText.setTag(null);
        // Links the proxy back to this binding, so a layout inflated from the stub later is tied
        // to this binding.
        this.viewStub.setContainingBinding(this);
        // Stores this binding on the root view, so DataBindingUtil can look it up from the root.
        setRootTag(root);
        // listeners
        mCallback15 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 8);
        mCallback13 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 6);
        mCallback11 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 4);
        mCallback8 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 2);
        mCallback6 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 1);
        mCallback14 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 7);
        mCallback12 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 5);
        mCallback10 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 3);
        mCallback7 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 10);
        mCallback9 = new dym.unique.mindmap.ui.listener.PositionClickListener(this, 9);
        // Sets flag 0x2 and schedules a rebind, so the listeners are attached on the first
        // executeBindings even if setPresenter is never called.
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
            // Assigns rather than ORs, so any earlier bits, including the all-ones initial value
            // of mDirtyFlags, are replaced by 0x2 alone. executeBindings tests only 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With a local field count of 0 no observable is registered, so no field change is handled
        // and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPresenter(dym.unique.mindmap.presenter.MainPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // executeBindings never tests 0x1, but the nonzero flag keeps hasPendingBindings true
            // until the next rebind clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock. Bits set by another thread while
            // binding runs then survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stubVisibility = 0;

        // visibility applied to the stub view below
        if ((dirtyFlags & 0x2L) != 0) {
            stubVisibility = dym.unique.mindmap.util.ViewLayoutUtils.getBaseMargin();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when 0x2 is set, so a presenter change alone does not reattach listeners.
            // It need not, since each listener reads the presenter when tapped.
            this.menuImage.setOnClickListener(mCallback8);
            this.imgSearch.setOnClickListener(mCallback10);
            this.bottomLayout.setOnClickListener(mCallback6);
            this.aboutText.setOnClickListener(mCallback9);
            this.oldThemeText.setOnClickListener(mCallback7);
            this.dataFilesText.setOnClickListener(mCallback11);
            this.rewardText.setOnClickListener(mCallback15);
            this.helpText.setOnClickListener(mCallback13);
            this.passwordText.setOnClickListener(mCallback12);
            this.shareText.setOnClickListener(mCallback14);
            // ViewStub;
            if (!this.viewStub.isInflated()) {
                this.viewStub.getViewStub().setVisibility(stubVisibility);
            }
        }
        // Checked on every pass, not only under 0x2, so pending bindings of an inflated stub
        // layout run along with this one's.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int requestCode, android.view.View view) {
        // localize variables for thread safety
        switch(requestCode) {
            // Each case copies the presenter field into a local before the null check, so a
            // concurrent setPresenter cannot change it between the check and the call. A null
            // presenter means the tap is ignored. Example: tapping rewardText fires mCallback15
            // with code 8, which lands here and calls openGiveReward.
            case (8): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openGiveReward();
                }
                break;
            }
            case (6): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openHelp();
                }
                break;
            }
            case (4): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openDataFiles();
                }
                break;
            }
            // Code 2 comes from menuImage through mCallback8.
            case (2): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openDrawer();
                }
                break;
            }
            // Code 1 comes from a tap on bottomLayout through mCallback6.
            case (1): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchPage();
                }
                break;
            }
            case (7): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.shareApp();
                }
                break;
            }
            case (5): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openPasswordSetup();
                }
                break;
            }
            case (3): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openSearch();
                }
                break;
            }
            // Code 10 comes from oldThemeText through mCallback7; the listener's suffix and its
            // request code differ here.
            case (10): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showOldThemeConfirm();
                }
                break;
            }
            case (9): {
                // presenter
                dym.unique.mindmap.presenter.MainPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openAbout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
