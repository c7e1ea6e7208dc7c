/*
 * Acts as the main screen's view for MenuPresenter and handles the activity callbacks passed on by
 * the activity it wraps. onCreate inflates the layout through data binding, lets the presenter
 * restore saved state, fills the pager with the presenter's fragments, links tab clicks to pager
 * pages, sends every menu button to onClick and finally has the presenter check the password. The
 * presenter calls back through showToast, startIntent, showPassword, showConfirmDialog, close and
 * the menu methods, while onClick turns button ids into presenter calls or activity starts. The
 * binding is the state every view method reads, and the page stack is what back presses clear
 * first.
 */
package dym.unique.mindmap.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.FragmentTabAdapter;
import dym.unique.mindmap.contract.api.OldMainView;
import dym.unique.mindmap.presenter.MenuPresenter;
import dym.unique.mindmap.binding.ViewPagerBaseBinding;
import dym.unique.mindmap.mvp.view.activity.CtrlPasswordActivity;
import dym.unique.mindmap.mvp.view.activity.DataFilesActivity;
import dym.unique.mindmap.mvp.view.activity.GiveRewardActivity;
import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.view.BlurBackgroundLinearLayout;
import dym.unique.mindmap.widget.view.BtnTabView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the main screen for the activity it wraps: owns the data binding, the pager tabs, the
 * menu buttons and a stack of overlay pages.
 */
public final class OldMainScreen extends BaseActivityDelegate implements OldMainView, View.OnClickListener {
    /**
     * Receives this screen so it can call back into the view methods below.
     */
    private final MenuPresenter menuActions = new MenuPresenter(this);
    /**
     * Holds overlay pages shown over the root layout; back presses close these first.
     */
    private final PageManager pageStack = new PageManager();
    /**
     * Set once in onCreate. Every method that reads it throws an uninitialized property exception
     * named mBinding if it runs before onCreate, so onCreate must come first.
     */
    private ViewPagerBaseBinding binding;

    /**
     * Only passes the activity to the base delegate. No views exist until onCreate, so presenter
     * calls that touch the binding have to wait for it.
     */
    public OldMainScreen(RxAppCompatActivity activity) {
        super(activity);
    }

    /**
     * The presenter passes a string resource id, and the toast is shown through ToastUtils rather
     * than through the activity.
     */
    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    /**
     * A null intent throws before anything starts. onClick also routes the data, reward and
     * password control screens through here, so every start goes out from the wrapped activity.
     */
    @Override
    public void startIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        requireActivity().startActivity(intent);
    }

    /**
     * Order matters: the binding must exist before any view is read, and restored state is applied
     * before the pager adapter takes its fragment list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView both attaches the layout to the activity and returns its binding, which
        // is why findViewById can find the menu buttons further down.
        this.binding = DataBindingUtil.setContentView(requireActivity(), R.layout.component_main_old);
        Intrinsics.checkNotNullExpressionValue(this.binding, "DataBindingUtil.setConte…ayout.component_main_old)");
        // Null on a first launch, so there is nothing to restore.
        if (savedInstanceState != null) {
            menuActions.restoreState(savedInstanceState);
        }
        ViewPagerBaseBinding viewPagerBaseBinding = binding;
        if (viewPagerBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ViewPager viewPager = viewPagerBaseBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mBinding.vpPagers");
        // The adapter is built from the fragment list once per onCreate.
        viewPager.setAdapter(new FragmentTabAdapter(requireActivity().getSupportFragmentManager(), menuActions.getFragments()));
        ViewPagerBaseBinding viewPagerBaseBinding2 = binding;
        if (viewPagerBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BtnTabView btnTabView = viewPagerBaseBinding2.tabView;
        if (viewPagerBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Tab clicks change the pager page; tabs and pages share one index order.
        btnTabView.setOnTabClickListener(new TabSelectListener(new PagerPageSetter(viewPagerBaseBinding2.viewPager)));
        // Each id must exist in component_main_old. findViewById returns null for a missing one,
        // and setting its listener would then throw.
        AppCompatActivity appCompatActivity = requireActivity();
        // All menu buttons share this screen as click handler; onClick tells them apart by id.
        appCompatActivity.findViewById(R.id.ib_view_menu).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_close).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_data).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_secret).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_getting_started).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_share).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_reward).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_about).setOnClickListener(this);
        appCompatActivity.findViewById(R.id.ib_clear).setOnClickListener(this);
        // Runs last, after the pager and every click listener are in place.
        menuActions.checkPassword();
    }

    /**
     * The password page goes on the page stack, so a back press dismisses it like any other
     * overlay.
     */
    @Override
    public void showPassword(PasswordDialog.PasswordRightListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null callback has already thrown above, before any page is built.
        PageManager pageManager = this.pageStack;
        ViewPagerBaseBinding viewPagerBaseBinding = this.binding;
        if (viewPagerBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout frameLayout = viewPagerBaseBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.flContainer");
        // The page is added to rootLayout, the binding's FrameLayout, so it draws over the pager
        // and tab view.
        pageManager.showPage(frameLayout, new PasswordDialog(requireActivity(), callback), true);
    }

    /**
     * Unlike the password page, this dialog is not on the page stack and back presses do not close
     * it through pageStack.
     */
    @Override
    public void showConfirmDialog(String msg, ConfirmDialog.SureCallback listener) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Shown straight from the wrapped activity with its own show call; nothing in this class
        // keeps a reference to it.
        new ConfirmDialog(requireActivity(), msg, listener).show();
    }

    /**
     * Every touch reaches the menu presenter first, then normal handling goes on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        menuActions.clearExitHint();
        return super.onTouchEvent(event);
    }

    /**
     * The base state is written before the menu state; nothing is saved when the bundle is null.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            menuActions.saveState(savedInstanceState);
        }
    }

    /**
     * Always consumes the back press. Open overlay pages are all closed in one step; only when
     * none were closed does the menu presenter handle it.
     */
    @Override
    public boolean onBackPressed() {
        // dismissAll reports whether anything was closed. For example, a back press while the
        // password page is open only closes that page, and menuActions.onBackPressed never sees
        // it.
        if (this.pageStack.dismissAll()) {
            return true;
        }
        // Reached only when no overlay took the press; what it means then is decided by the
        // presenter.
        menuActions.onBackPressed();
        return true;
    }

    @Override
    public void close() {
        // Finishes the wrapped activity itself; the presenter reaches this through the OldMainView
        // contract.
        requireActivity().finish();
    }

    /**
     * True only while the blur menu is shown, which needs it and all its ancestors to be visible.
     */
    @Override
    public boolean isMenuShown() {
        ViewPagerBaseBinding viewPagerBaseBinding = this.binding;
        if (viewPagerBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        LinearLayout linearLayout = viewPagerBaseBinding.blurLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "mBinding.menuLayout");
        return linearLayout.isShown();
    }

    /**
     * Reached from the ib_view_menu button; ib_close undoes it through hideMenu. The blur is drawn
     * from the whole window's decor view, not just this layout.
     */
    public void showBlurMenu() {
        ViewPagerBaseBinding viewPagerBaseBinding = this.binding;
        if (viewPagerBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BlurBackgroundLinearLayout blurBackgroundLinearLayout = viewPagerBaseBinding.blurLayout;
        Window window = requireActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "mActivity.window");
        // The window's decor view must exist, so call this only after setContentView in onCreate.
        blurBackgroundLinearLayout.fadeIn(window.getDecorView());
    }

    /**
     * Fades the same blurLayout out. It belongs to the OldMainView contract and is also called by
     * onClick for ib_close.
     */
    @Override
    public void hideMenu() {
        ViewPagerBaseBinding viewPagerBaseBinding = this.binding;
        if (viewPagerBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        viewPagerBaseBinding.blurLayout.fadeOut();
    }

    /**
     * Buttons that open another screen set an intent and fall through to one shared startIntent
     * call; the rest act directly and return. Unknown ids do nothing.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intent intent;
        // Example: a tap on ib_data builds an intent for DataFilesActivity, breaks out of the
        // switch and is started at the bottom. A tap on ib_share calls shareApp and returns before
        // startIntent.
        switch (v.getId()) {
            case R.id.ib_about:
                menuActions.openAbout();
                return;
            case R.id.ib_clear:
                menuActions.confirmNewTheme();
                return;
            case R.id.ib_close:
                hideMenu();
                return;
            case R.id.ib_data:
                intent = new Intent(requireActivity(), DataFilesActivity.class);
                break;
            case R.id.ib_getting_started:
                menuActions.openHelp();
                return;
            case R.id.ib_reward:
                intent = new Intent(requireActivity(), GiveRewardActivity.class);
                break;
            case R.id.ib_secret:
                intent = new Intent(requireActivity(), CtrlPasswordActivity.class);
                break;
            case R.id.ib_share:
                menuActions.shareApp();
                return;
            case R.id.ib_view_menu:
                showBlurMenu();
                return;
            default:
                return;
        }
        // Only the three break cases get here, so intent is always assigned at this point.
        startIntent(intent);
    }
}
