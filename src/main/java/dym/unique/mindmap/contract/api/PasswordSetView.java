package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface PasswordSetView extends BaseView<d.a.a.a.a_2> {
    void showToast(int strId);

    boolean isPasswordSet();

    void startActivity(Intent intent);

    WaitingDialog getLoadingDialog();

    void setTitle(int strId);

    /**
     * Hands the view a Runnable to run. savePassword and setPassword are separate calls that take
     * the same String.
     */
    void runAction(Runnable action);

    void savePassword(String password);

    void close();

    void setPassword(String password);
}
