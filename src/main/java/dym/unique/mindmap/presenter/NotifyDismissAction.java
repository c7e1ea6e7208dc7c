package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataChangedEvent;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import e.a.d.a_2;

/**
 * Completion step of the test data insert. It tells listeners the data changed, then closes the
 * waiting dialog.
 */
final class NotifyDismissAction implements a_2 {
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
