package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface PasswordInputView extends BaseView<d.a.a.a.a_2> {
    void showToast(int strId);

    /**
     * The caller reads the entry with getPassword and reports a rejected one with
     * showPasswordError.
     */
    boolean isPasswordValid();

    void startActivity(Intent intent);

    WaitingDialog getLoadingDialog();

    void showPasswordError();

    String getPassword();
}
