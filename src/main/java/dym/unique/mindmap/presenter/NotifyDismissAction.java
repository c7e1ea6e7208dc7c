/*
 * An RxJava Action for the end of some work: it posts a DataChangedEvent on LifecycleBus and then
 * dismisses the given waiting dialog.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataChangedEvent;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.functions.Action;

final class NotifyDismissAction implements Action {
    final WaitingDialog dialog;

    NotifyDismissAction(WaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        LifecycleBus.post(new DataChangedEvent());
        this.dialog.dismiss();
    }

}
