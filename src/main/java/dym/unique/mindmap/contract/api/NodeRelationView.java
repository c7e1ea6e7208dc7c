package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract to apply a style, with password and confirmation dialogs. isStyleApplied reports
 * the current state.
 */
public interface NodeRelationView extends BaseView<d.a.a.a.a_2> {
    void startActivity(Intent intent);

    boolean isStyleApplied();

    void close();

    void applyStyle();

    void showPasswordDialog(PasswordDialog.PasswordRightListener listener);

    void showToast(int strId);

    void showConfirm(String message, ConfirmDialog.SureCallback sure);
}
