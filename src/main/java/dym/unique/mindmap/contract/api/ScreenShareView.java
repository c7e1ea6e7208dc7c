/*
 * View contract for a screen that shows a status string and reads it back through getURL. It lets
 * the caller attach click and long-click handlers, launch intents, show toasts and confirmations,
 * and close itself. Lifecycle events are ActivityEvent values.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;

public interface ScreenShareView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showToast(int strId);

    void startIntent(Intent intent);

    void setOnClickListener(View.OnClickListener l);

    void setOnLongClickListener(View.OnLongClickListener l);

    void showStatus(String data);

    /**
     * Returns the text showStatus last set.
     */
    String getURL();

    /**
     * View contract for one link: set and read its URL, attach click and long-click listeners,
     * confirm and close.
     */
    void showConfirmDialog(String message, ConfirmDialog.SureCallback sure);

    void close();
}
