/*
 * Hosts a password input screen bound through data binding, with a PasswordPresenter that is
 * created together with the activity. onCreate inflates the binding, hands it the presenter and
 * attaches the input-complete listener. It then asks the presenter to show titles, and the
 * presenter answers through one of the two title methods.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import dym.unique.mindmap.R;
import dym.unique.mindmap.presenter.PasswordPresenter;
import dym.unique.mindmap.contract.api.AppLockView;
import dym.unique.mindmap.binding.PageBaseBinding;

/**
 * Password screen whose titles switch between a configure state and a confirm state. The presenter
 * picks the state through showClearLockTitles and showSetLockTitles.
 */
public final class CtrlPasswordActivity extends BaseActivity implements AppLockView {
    /**
     * Null until onCreate sets it; every view method dereferences it, so none of them may be
     * called earlier.
     */
    private PageBaseBinding mBinding;
    private final PasswordPresenter presenter = new PasswordPresenter(this);

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void clearPattern() {
        this.mBinding.passwordView.clear();
    }

    @Override
    public void showClearLockTitles() {
        this.mBinding.subtitleText.setText(R.string.ctrl_tip);
        this.mBinding.titleText.setText(R.string.ctrl_title_config);
    }

    @Override
    public void showSetLockTitles() {
        this.mBinding.subtitleText.setText(R.string.ctrl_confirm_tip);
        this.mBinding.titleText.setText(R.string.ctrl_title);
    }

    /**
     * Static accessor for the private presenter field, open to other classes in this package.
     */
    public static final PasswordPresenter presenterOf(CtrlPasswordActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ctrl_password);
        this.mBinding.setPresenter(this.presenter);
        this.mBinding.passwordView.setOnInputCompleteListener(new PasswordInputListener(this));
        // Runs after the binding is set, because both title callbacks write into it.
        this.presenter.showTitles();
    }
}
