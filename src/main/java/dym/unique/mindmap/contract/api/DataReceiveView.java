/*
 * The receive screen's view: toasts, a password entry with a no-password checkbox, a waiting
 * dialog, and launching intents.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface DataReceiveView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showToast(int strId);

    /**
     * The caller reads the entry with getPassword and reports a rejected one with
     * showPasswordError.
     */
    boolean isNoPasswordChecked();

    void startIntent(Intent intent);

    /**
     * Returns the dialog it shows, so the caller keeps a handle to it.
     */
    WaitingDialog showWaitingDialog();

    void showPasswordError();

    String getPassword();
}
