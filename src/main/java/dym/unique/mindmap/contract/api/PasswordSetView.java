package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface PasswordSetView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showMessage(int strId);

    boolean isPasswordSet();

    void startActivity(Intent intent);

    WaitingDialog showWaitingDialog();

    void setTitle(int strId);

    /**
     * Hands the view a Runnable to run. savePassword and setPassword are separate calls that take
     * the same String.
     */
    void runOnUi(Runnable action);

    void setCountdown(int seconds);

    void savePassword(String password);

    void close();

    void setPassword(String password);
}
