/*
 * Passes the result of a completed PasswordView entry to the password presenter, forwarding both
 * the action code and the encrypted password string given by the view.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.PasswordPresenter;
import dym.unique.mindmap.widget.view.PasswordView;

import kotlin.jvm.internal.Intrinsics;

final class PasswordInputListener implements PasswordView.OnInputCompleteListener {

    final CtrlPasswordActivity activity;

    PasswordInputListener(CtrlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputComplete(int action, String encryptedPassword) {
        PasswordPresenter presenter = CtrlPasswordActivity.presenterOf(this.activity);
        // A null password from the view throws here, before the presenter is called, so
        // setPassword never receives null.
        Intrinsics.checkNotNullExpressionValue(encryptedPassword, "encryptedPassword");
        presenter.setPassword(action, encryptedPassword);
    }
}
