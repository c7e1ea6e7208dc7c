/*
 * When a ConfirmDialog is confirmed, copies the saved password from PasswordSettings to the
 * clipboard using the PasswordDialog's context, then shows the copy toast.
 */
package dym.unique.mindmap.dialog;

import android.content.Context;

import dym.unique.mindmap.R;
import dym.unique.mindmap.prefs.PasswordSettings;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

final class PasswordCopyListener implements ConfirmDialog.SureCallback {
    final PasswordDialog dialog;

    PasswordCopyListener(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public final void onSure() {
        Context context = PasswordDialog.contextOf(this.dialog);
        String password = PasswordSettings.getPassword();
        // A null password fails here with IllegalStateException before anything reaches the
        // clipboard.
        Intrinsics.checkExpressionValueIsNotNull(password, "PasswordSettings.getPassword()");
        ClipboardUtils.copyText(context, password);
        ToastUtils.show(R.string.toast_copy_password);
    }
}
