/*
 * Collects an optional password and starts a data import through DataReceivePresenter, which is
 * built from the launch intent. ButterKnife fills the two input fields and wires the save and
 * forget-password clicks through the generated binding. onCreate then adds its own listeners: an
 * editor action starts the import, and checking the no-password box disables the field. The
 * presenter reads the inputs back through getPassword and isNoPasswordChecked. It reports through
 * toasts, a waiting dialog and a shake animation on error.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.DataReceiveView;
import dym.unique.mindmap.presenter.DataReceivePresenter;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

public final class DataReceiveActivity extends BaseActivity implements DataReceiveView {
    /**
     * Package-private so that the generated binding in this package can assign them; null until
     * ButterKnife.bind runs in onCreate.
     */
    CheckBox mCbBotPassword;
    EditText mEdtPassword;
    private DataReceivePresenter presenter;

    @SuppressLint({"ClickableViewAccessibility"})
    private void setPasswordEnabled(boolean enabled) {
        // The hint switches with the enabled state; the checkbox listener passes the inverse of
        // its checked state here.
        this.mEdtPassword.setEnabled(enabled);
        this.mEdtPassword.setHint(enabled ? R.string.data_transfer_password_hint : R.string.data_transfer_password_hint2);
    }

    @Override
    public boolean isNoPasswordChecked() {
        return this.mCbBotPassword.isChecked();
    }

    @Override
    public void showPasswordError() {
        // Shake the password field vertically
        int offset = (int) DimensionUtils.dpToPx(8.0F);
        // Example: if dpToPx gives 16, the field moves through 0, 16, -16, 16, -16 and back to 0
        // pixels over 600 ms, so it always ends where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.mEdtPassword, View.TRANSLATION_Y, 0.0F, offset, -offset, offset, -offset, 0.0F);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(600L);
        animator.start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public WaitingDialog showWaitingDialog() {
        WaitingDialog waitingDialog = new WaitingDialog(this, ResourceUtils.getString(R.string.import_title), ResourceUtils.getString(R.string.import_hint));
        waitingDialog.show();
        // The dialog is returned so that the caller keeps a handle to it after it is shown.
        return waitingDialog;
    }

    @Override
    public String getPassword() {
        return this.mEdtPassword.getText().toString();
    }

    void onForgetPasswordClick() {
        startIntent(new Intent(this, GiveRewardActivity.class));
        ToastUtils.show(R.string.give_reward_try_xxx_failed);
    }

    void onSaveClick() {
        this.presenter.startImport();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_data_receive);
        // Fills mEdtPassword and mCbBotPassword; the listener setup below dereferences both and
        // would fail if this ran later.
        ButterKnife.bind(this);
        TextView textView = findViewById(R.id.tv_forget_password);
        if (textView != null) {
            // Underline the "forget password" link
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        // Any editor action, not only done, starts the import; returning true marks the action as
        // handled.
        this.mEdtPassword.setOnEditorActionListener((editorView, actionId, event) -> {
            this.presenter.startImport();
            return true;
        });
        this.mCbBotPassword.setOnCheckedChangeListener((button, isChecked) -> setPasswordEnabled(!isChecked));
        // Created last; the listeners above read this.presenter only when they fire, so they see
        // it once it is set.
        this.presenter = new DataReceivePresenter(this, getIntent());
    }
}
