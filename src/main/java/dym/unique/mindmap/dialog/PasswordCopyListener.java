package dym.unique.mindmap.dialog;

import android.content.Context;

import dym.unique.mindmap.R;
import dym.unique.mindmap.storage.PasswordStorage;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import f.e.b.k;

/**
 * Confirm callback that copies the stored password to the clipboard and then shows a toast
 * confirming the copy.
 */
final class PasswordCopyListener implements ConfirmDialog.SureCallback {
    final PasswordDialog dialog;

    PasswordCopyListener(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public final void onSure() {
        // The clipboard needs a Context, so the dialog's context is used.
        Context context = PasswordDialog.contextOf(this.dialog);
        String password = PasswordStorage.getPassword();
        k.a(password, "PasswordStorage.getPassword()");
        ClipboardUtils.copyText(context, password);
        ToastUtils.show(R.string.toast_copy_password);
    }
}
