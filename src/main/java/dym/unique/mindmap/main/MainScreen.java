/*
 * Runs the main screen inside the wrapped activity. onCreate inflates the drawer layout, gives the
 * layout a MainPresenter and restores any saved presenter state. It then fills the pager and lets
 * the presenter decide on the update message, the password check and the page to show. The
 * presenter calls back through the MainView methods to switch tabs, open or close the right-side
 * drawer, show dialogs and start activities. Password and tip pages go into flContainer through
 * one PageManager, and a back press dismisses them before the presenter sees it. binding is null
 * until onCreate, so each view method that reaches it throws if it is called earlier.
 */
package dym.unique.mindmap.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.FragmentTabAdapter;
import dym.unique.mindmap.binding.DrawerBaseBinding;
import dym.unique.mindmap.contract.api.MainView;
import dym.unique.mindmap.presenter.MainPresenter;
import dym.unique.mindmap.dialog.NoticeDialog;
import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainScreen extends BaseActivityDelegate implements MainView, DrawerLayout.DrawerListener {
    /**
     * Null until onCreate; each method checks it and throws an uninitialized-property error if it
     * is still unset.
     */
    private DrawerBaseBinding binding;
    /**
     * Holds the overlay pages shown in flContainer: the password page and tips. onBackPressed
     * dismisses them before anything else.
     */
    private final PageManager noticeManager = new PageManager();
    /**
     * Built with this screen as its view, so the presenter can call back into any MainView method
     * here.
     */
    private final MainPresenter presenter = new MainPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(requireActivity(), R.layout.component_main_new);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte\u2026ayout.component_main_new)");

        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        mainLayout.setPresenter(presenter);
        // Restores the state before the pager adapter is built and before the show calls below, so
        // those calls run after any saved state is back in place.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }

        mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        ViewPager viewPager = mainLayout.vpPagers;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mBinding.vpPagers");
        // The presenter's fragment list supplies the pages, and the activity's support
        // FragmentManager hosts them.
        viewPager.setAdapter(new FragmentTabAdapter(requireActivity().getSupportFragmentManager(), presenter.getFragments()));

        mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // Registers this screen as the drawer listener. The update message, password check and
        // current page run only after the layout is fully set up.
        mainLayout.drawerLayout.addDrawerListener(this);
        presenter.showUpdateMessage();
        presenter.checkPassword();
        presenter.showCurrentPage();
    }

    @Override
    public void checkPassword(PasswordDialog.PasswordRightListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        PageManager manager = this.noticeManager;
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout container = mainLayout.flContainer;
        Intrinsics.checkNotNullExpressionValue(container, "mBinding.flContainer");
        // The password page goes over the content in flContainer. A back press removes it through
        // noticeManager.dismissAll, not through the presenter.
        manager.showPage(container, new PasswordDialog(requireActivity(), callback), true);

    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void selectTab(int position) {
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        ViewPager pager = mainLayout.vpPagers;
        Intrinsics.checkNotNullExpressionValue(pager, "vpPagers");
        // Switches the page at once; the animation below only moves the tab bar and fades an icon.
        pager.setCurrentItem(position);
        // Stays 0 for positions other than 0 and 1, so the bar does not move and only the fade
        // runs.
        float startKeyframe = 0.0F;
        ImageView image;
        switch (position) {
            case 0:
                mainLayout.imgTabSelected.setImageResource(R.drawable.ic_menu_open);
                mainLayout.imgTabUnselected.setImageResource(R.drawable.ic_new_folder);
                image = mainLayout.imgSearch;
                Intrinsics.checkNotNullExpressionValue(image, "imgSearch");
                ViewUtils.setVisible(image);
                image = mainLayout.imgTabSelected;
                Intrinsics.checkNotNullExpressionValue(image, "imgTabSelected");
                // The bar starts offset by the gap between the two icons and slides back to 0. For
                // example, imgTabSelected at x=300 and imgTabUnselected at x=200 give a start of
                // 100 px. Case 1 takes the same gap in the other direction, so the slide runs the
                // opposite way.
                startKeyframe = image.getX() - mainLayout.imgTabUnselected.getX();
                break;
            case 1:
                mainLayout.imgTabSelected.setImageResource(R.drawable.ic_menu_folder);
                mainLayout.imgTabUnselected.setImageResource(R.drawable.ic_menu_note);
                image = mainLayout.imgSearch;
                Intrinsics.checkNotNullExpressionValue(image, "imgSearch");
                ViewUtils.setGone(image);
                image = mainLayout.imgTabUnselected;
                Intrinsics.checkNotNullExpressionValue(image, "imgTabUnselected");
                startKeyframe = image.getX() - mainLayout.imgTabSelected.getX();
        }

        // The slide and a 0-to-1 fade of the unselected icon run together over 160 ms and ease
        // out.
        ObjectAnimator scroll = ObjectAnimator.ofFloat(mainLayout.bottomLayout, View.TRANSLATION_X, new float[]{startKeyframe, 0.0F});
        ObjectAnimator fade = ObjectAnimator.ofFloat(mainLayout.imgTabUnselected, View.ALPHA, new float[]{0.0F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scroll, fade);
        animatorSet.setDuration(160L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        // Asks the presenter for the theme-change notice each time the drawer finishes opening,
        // whether openDrawer or the user opened it.
        presenter.showThemeChangeNotice();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public boolean isDrawerOpen() {
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // Every drawer call here passes Gravity.RIGHT, so they all address the same side.
        return mainLayout.drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public void showTip(String title, RectF noticeArea, float cornerRadius, Function0<Unit> noticeClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(noticeArea, "noticeArea");
        Intrinsics.checkNotNullParameter(noticeClicked, "noticeClicked");
        PageManager manager = this.noticeManager;
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        FrameLayout container = mainLayout.flContainer;
        Intrinsics.checkNotNullExpressionValue(container, "mBinding.flContainer");
        // Uses the same noticeManager as the password page, so a back press dismisses this tip as
        // well.
        manager.showPage(container, new NoticeDialog(requireActivity(), title, noticeArea, cornerRadius, noticeClicked), true);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves presenter state only when a bundle is given; a null outState is skipped.
        if (outState != null) {
            presenter.saveState(outState);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the activity clears the presenter's exit hint first. The touch is still
        // reported as not handled.
        presenter.clearExitHint();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onBackPressed() {
        // A first back press closes any open overlay page. Only when no overlay was showing does
        // the presenter handle it. Both paths return true, so the activity's default back action
        // never runs from here.
        if (noticeManager.dismissAll()) {
            return true;
        }
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void openDrawer() {
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // Opening the drawer ends in onDrawerOpened, which asks the presenter for the theme
        // notice.
        mainLayout.drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void closeDrawer() {
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        mainLayout.drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void showConfirmDialog(String msg, ConfirmDialog.SureCallback listener) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(listener, "listener");
        (new ConfirmDialog(requireActivity(), msg, listener)).show();
    }

    @Override
    public void showMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        (new MessageDialog(requireActivity(), msg)).show();
    }

    @Override
    public void showToast(int messageId) {
        // messageId is a string resource id.
        ToastUtils.show(messageId);
    }

    @Override
    public void startIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        requireActivity().startActivity(intent);
    }

    @Override
    public RectF getBounds() {
        DrawerBaseBinding mainLayout = this.binding;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // Bounds of oldThemeText in window coordinates; e.g. at (40, 100) with size 200×48 this gives
        // RectF(40, 100, 240, 148).
        TextView target = mainLayout.oldThemeText;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int width = target.getWidth();
        int height = target.getHeight();
        return new RectF(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * Only stores the activity; binding stays null until onCreate runs.
     */
    public MainScreen(RxAppCompatActivity activity) {
        super(activity);
    }
}
