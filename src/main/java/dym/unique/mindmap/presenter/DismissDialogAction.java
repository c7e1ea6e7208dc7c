/*
 * Completion action for a background job: it posts a DataRefreshEvent on LifecycleBus so that
 * subscribers can reload, and then dismisses the waiting dialog.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataRefreshEvent;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.functions.Action;

final class DismissDialogAction implements Action {
    final WaitingDialog dialog;

    DismissDialogAction(WaitingDialog waitingDialog) {
        this.dialog = waitingDialog;
    }

    @Override
    public final void run() {
        LifecycleBus.post(new DataRefreshEvent());
        this.dialog.dismiss();
    }
}
