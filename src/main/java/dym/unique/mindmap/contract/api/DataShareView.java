/*
 * The share screen's view: messages and a title by string id, tips, a countdown, the password
 * shown, the encryption choice, a waiting dialog, activity launches and closing.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface DataShareView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showMessage(int strId);

    boolean isEncrypted();

    void startActivity(Intent intent);

    WaitingDialog showWaitingDialog();

    void setTitle(int strId);

    /**
     * Hides the options, then runs the action once the hiding animation ends.
     */
    void hideOptions(Runnable action);

    /**
     * Takes a whole number of seconds.
     */
    void setCountdown(int seconds);

    void setTips(String tips);

    void close();

    void setPassword(String password);
}
