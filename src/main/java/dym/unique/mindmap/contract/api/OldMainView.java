/*
 * Declares what the old main screen's presenter may ask of its view: launch intents, check and
 * hide the menu, close the screen, and show toasts, a password page and confirmation dialogs.
 * Lifecycle events are ActivityEvent values.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract of the old main screen: its blur menu, with password and confirmation dialogs.
 */
public interface OldMainView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void startIntent(Intent intent);

    boolean isMenuShown();

    void close();

    void hideMenu();

    /**
     * Shows the password page; the listener runs once the right password is entered.
     */
    void showPassword(PasswordDialog.PasswordRightListener listener);

    void showToast(int strId);

    void showConfirmDialog(String message, ConfirmDialog.SureCallback sure);
}
