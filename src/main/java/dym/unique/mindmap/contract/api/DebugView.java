/*
 * The debug screen's view: an overlay view, confirmations, messages by string id, and a waiting
 * dialog handed back to the caller.
 */
package dym.unique.mindmap.contract.api;

import android.view.View;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface DebugView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    /**
     * Shows the view over the screen, its top-left corner at these fractions of the screen's
     * width and height.
     */
    void showOverlay(float x, float y, View view);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showMessage(int strId);

    /**
     * Returns the dialog shown, so the caller holds it.
     */
    WaitingDialog showWaitingDialog();
}
