/*
 * Screen that shows a four-character password with share options for exported data, then switches
 * to a countdown layout when the presenter asks for it. onCreate binds the views, bolds the
 * password characters and hands the launching intent to ExportSharePresenter. The presenter then
 * calls back through setPassword, setTips, hideOptions, setCountdown, showWaitingDialog and close.
 * hideOptions removes the option views and animates the title bar, and it keeps that animation in
 * runningAnimator so onBackPressed can end it.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.DataShareView;
import dym.unique.mindmap.presenter.ExportSharePresenter;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.dialog.WaitingDialog;
import dym.unique.mindmap.widget.view.StatusBarView;

/**
 * Screen for sharing exported data. The presenter drives it through the DataShareView callbacks,
 * and the click handlers below are attached by DataShareActivity_ViewBinding.
 */
public final class DataShareActivity extends BaseActivity implements DataShareView {

    FrameLayout mFlShareNowContainer;
    FrameLayout mFlTitleBar;
    StatusBarView mSbvPlace;
    LinearLayout mLlContent;
    ScrollView mSvText;
    Button mBtnShare;
    TextView mTvTips;
    TextView mTvPassword1;
    TextView mTvPassword2;
    TextView mTvPassword3;
    TextView mTvPassword4;
    TextView mTvShareNotice;
    Button mBtnShareNow;
    CheckBox mCbEncryptData;

    private ExportSharePresenter presenter;
    /**
     * Holds the hideOptions animation. It stays null until hideOptions first runs.
     */
    private Animator runningAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_share);
        // Views must be bound before anything below touches the password fields or the checkbox.
        ButterKnife.bind(this);

        applyBoldText(mTvPassword1);
        applyBoldText(mTvPassword2);
        applyBoldText(mTvPassword3);
        applyBoldText(mTvPassword4);
        // The lambda reads presenter only when a check change fires, so assigning presenter two
        // lines later works as long as no change happens in between.
        mCbEncryptData.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onEncryptChanged(isChecked));

        // Created after binding because the view callbacks the presenter uses write straight into
        // the bound views.
        presenter = new ExportSharePresenter(this, getIntent());
        presenter.start();
    }

    private void applyBoldText(TextView textView) {
        // Fake bold makes the paint draw a synthetic bold, so no bold typeface is needed.
        textView.getPaint().setFakeBoldText(true);
    }

    @SuppressWarnings("unused")
    void onShareClick() {
        presenter.share();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPassword(String password) {
        // The password must have at least four characters, or charAt throws
        // StringIndexOutOfBoundsException, and any characters after the fourth are not shown.
        // Example: "4821" puts 4, 8, 2 and 1 into the four boxes.
        mTvPassword1.setText(String.valueOf(password.charAt(0)));
        mTvPassword2.setText(String.valueOf(password.charAt(1)));
        mTvPassword3.setText(String.valueOf(password.charAt(2)));
        mTvPassword4.setText(String.valueOf(password.charAt(3)));
    }

    @Override
    public boolean isEncrypted() {
        return mCbEncryptData.isChecked();
    }

    @Override
    public void showMessage(int stringRes) {
        ToastUtils.show(stringRes);
    }

    @Override
    public void setTips(String code) {
        mTvTips.setText(code);
    }

    @Override
    public void hideOptions(Runnable runnable) {
        // These views are removed from the layout, not just hidden. isEncrypted still reads the
        // detached checkbox's last state.
        mLlContent.removeView(mSvText);
        mLlContent.removeView(mBtnShare);
        mLlContent.removeView(mCbEncryptData);

        mSbvPlace.setBackgroundColor(Color.WHITE);
        // Elevation exists on views only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSbvPlace.setElevation(0F);
        }

        // The password characters take the tips colour, and the same colour is the starting
        // background of the title bar fade below.
        int textColor = ResourceUtils.getColor(R.color.text_tips);
        mTvPassword1.setTextColor(textColor);
        mTvPassword2.setTextColor(textColor);
        mTvPassword3.setTextColor(textColor);
        mTvPassword4.setTextColor(textColor);

        ViewUtils.setVisible(mTvShareNotice);
        // The countdown label starts at 6. setCountdown replaces the number afterwards.
        mBtnShareNow.setText(ResourceUtils.getFormattedString(R.string.wait_date_format, 6));
        ViewUtils.setVisible(mFlShareNowContainer);

        // The RGB parts are split out so the animator changes only alpha. The title bar background
        // goes from the tips colour at alpha 255 to fully transparent at 0.
        int alphaColorR = Color.red(textColor);
        int alphaColorG = Color.green(textColor);
        int alphaColorB = Color.blue(textColor);
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0xff, 0x00);
        alphaAnimator.setDuration(300L);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(animation -> {
            mFlTitleBar.setBackgroundColor(Color.argb(
                    (int) animation.getAnimatedValue(),
                    alphaColorR, alphaColorG, alphaColorB
            ));
        });

        // Moves the title bar down to the vertical middle of the content, minus 80dp. Example:
        // content 1600px, title bar 200px, and 80dp coming to 240px gives (1600 - 200) / 2 - 240 =
        // 460px. Heights are read now, so layout must already have happened.
        float tuY = (mLlContent.getHeight() - mFlTitleBar.getHeight()) / 2F - DimensionUtils.dpToPx(80F);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mFlTitleBar, View.TRANSLATION_Y,
                0F, tuY);
        translationAnimator.setDuration(300L);
        translationAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        // The set's duration and interpolator apply to both children, so the fade and the move run
        // the same 300 ms decelerating curve together.
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // A null runnable attaches no listener.
        if (runnable != null) {
            animatorSet.addListener(new AnimationEndRunnableListener(this, runnable));
        }
        // Kept so a back press can end it early.
        runningAnimator = animatorSet;
        animatorSet.start();
    }

    @SuppressWarnings("unused")
    void onShareNowClick() {
        presenter.shareNow();
    }

    @Override
    public void setCountdown(int count) {
        // Rebuilds the whole label from the format, so each call fully replaces the previous
        // number.
        mBtnShareNow.setText(ResourceUtils.getFormattedString(R.string.wait_date_format, count));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public WaitingDialog showWaitingDialog() {
        // The dialog is returned and not kept here, so the caller must dismiss it.
        WaitingDialog waitingDialog = new WaitingDialog(this,
                ResourceUtils.getString(R.string.wait),
                ResourceUtils.getString(R.string.bell_tips));
        waitingDialog.show();
        return waitingDialog;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. Ending a running animator afterwards jumps it to its
        // final values and fires its end callbacks, so the listener added in hideOptions still
        // hears about the end.
        super.onBackPressed();
        if (runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.end();
        }
    }
}
