/*
 * Reward screen with a ViewPager of images, a reward button and a message, all driven by
 * GiveRewardPresenter. onCreate connects the adapter, the page listener and image long-clicks to
 * the presenter, then starts it. The presenter supplies images, shows dialogs, toggles the button
 * and message, and can play a nudge that scrolls the pager. Scroll state changes go to the
 * presenter together with the current page, and both back and close go through the presenter
 * instead of finishing directly.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ImagePagerAdapter;
import dym.unique.mindmap.contract.api.GiveRewardView;
import dym.unique.mindmap.presenter.GiveRewardPresenter;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

public final class GiveRewardActivity extends BaseActivity implements GiveRewardView,
        ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    Button mBtnGiveReward;
    TextView mTvGiveRewardMsg;

    /**
     * The adapter and presenter are built at field initialisation, so they exist before onCreate
     * binds the views.
     */
    private final ImagePagerAdapter adapter = new ImagePagerAdapter(this);
    private final GiveRewardPresenter rewardPresenter = new GiveRewardPresenter(this);
    private Animator rewardAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_reward);
        ButterKnife.bind(this);

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

        // Long-clicks on images go straight to the presenter through a method reference.
        adapter.setOnImageLongClickListener(rewardPresenter::onImageLongClick);

        rewardPresenter.start();
    }

    @SuppressWarnings("unused")
    void onGiveRewardClick() {
        // Smooth-scrolls to page index 1. The resulting scroll state changes reach the presenter
        // through onPageScrollStateChanged.
        mViewPager.setCurrentItem(1, true);
    }

    @SuppressWarnings("unused")
    void onCloseClick() {
        rewardPresenter.close();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(int textId) {
        ToastUtils.show(textId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void playNudge(long start, long duration) {
        // Returning true consumes every touch, so while the nudge plays the user can neither swipe
        // the pager nor tap the reward button.
        View.OnTouchListener touchListener = (v, event) -> true;

        mViewPager.setOnTouchListener(touchListener);
        mBtnGiveReward.setOnTouchListener(touchListener);

        // The pager scroll peaks at 40dp and then at a quarter of that.
        float offset = DimensionUtils.dpToPx(40F);

        // The keyframes run 0, offset, 0, offset/4, 0, so the pager's content shifts left twice
        // and settles back. Example: with offset 80px the peaks are 80px and 20px.
        ValueAnimator animator = ValueAnimator.ofFloat(0F,
                offset, 0F, offset / 4, 0F);
        // The start delay and duration are in milliseconds, as ValueAnimator expects.
        animator.setStartDelay(start);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new GiveRewardAnimationEndListener(this));
        animator.addUpdateListener(animation -> {
            // scrollTo takes whole pixels, so the animated float is truncated.
            mViewPager.scrollTo(((Float) animation.getAnimatedValue()).intValue(), 0);
        });

        // Kept so onDestroy can end it.
        rewardAnimator = animator;
        animator.start();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void showConfirm(String msg, ConfirmDialog.SureCallback listener) {
        new ConfirmDialog(this, msg, listener).show();
    }

    @Override
    public void setImages(int[] images) {
        // notifyDataSetChanged is needed after swapping the array, so the pager asks the adapter
        // again for its count and pages.
        adapter.setImages(images);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showChoices(String[] choiceOptions, ItemSelectDialog.OnItemSelectListener listener) {
        new ItemSelectDialog(this, choiceOptions, listener).show();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Passes the current item along so the presenter knows which page the scroll ended on.
        rewardPresenter.onPageScrollStateChanged(state, mViewPager.getCurrentItem());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the screen only if the presenter calls close().
        rewardPresenter.close();
    }

    @Override
    public void hideRewardButton() {
        ViewUtils.setGone(mBtnGiveReward);
    }

    @Override
    public void showRewardButton() {
        ViewUtils.setVisible(mBtnGiveReward);
    }

    @Override
    public void hideRewardMessage() {
        ViewUtils.setGone(mTvGiveRewardMsg);
    }

    @Override
    public void showRewardMessage() {
        ViewUtils.setVisible(mTvGiveRewardMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // end() jumps the pager scroll to the final value 0 and fires the end listener before
        // teardown completes.
        if (rewardAnimator != null && rewardAnimator.isRunning()) {
            rewardAnimator.end();
        }
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }
}
