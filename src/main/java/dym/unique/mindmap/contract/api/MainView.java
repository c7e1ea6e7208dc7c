/*
 * The presenter reads the view's bounds and drawer state and pushes everything else to it; showTip
 * takes a target rectangle and a corner radius.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.graphics.RectF;

import dym.unique.mindmap.dialog.PasswordDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract of the main screen: tabs, drawer, tips over a target area, password and
 * confirmation dialogs.
 */
public interface MainView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    RectF getBounds();

    /**
     * call takes no arguments and returns Unit, so the view can only signal back through it, not
     * hand over a result.
     */
    void showTip(String title, RectF target, float cornerRadius, kotlin.jvm.functions.Function0<kotlin.Unit> call);

    /**
     * Opens the drawer.
     */
    void openDrawer();

    void startIntent(Intent intent);

    boolean isDrawerOpen();

    /**
     * Closes the drawer.
     */
    void closeDrawer();

    /**
     * The password outcome comes back through the dialog listener, not through a return value.
     */
    void checkPassword(PasswordDialog.PasswordRightListener listener);

    /**
     * Takes a ready string, while showToast takes a string resource id.
     */
    void showMessage(String err);

    /**
     * Shows the tab at this position.
     */
    void selectTab(int position);

    void showConfirmDialog(String message, ConfirmDialog.SureCallback sure);

    void showToast(int strId);

    void close();
}
