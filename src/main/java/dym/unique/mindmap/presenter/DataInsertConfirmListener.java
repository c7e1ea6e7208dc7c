package dym.unique.mindmap.presenter;

import lifecycle.event.a_2;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import e.a.a.b.b_2;
import e.a.h.e_2;

/**
 * On confirm, inserts test data off the main thread while a waiting dialog is shown.
 */
final class DataInsertConfirmListener implements ConfirmDialog.SureCallback {
    final DebugPresenter presenter;

    DataInsertConfirmListener(DebugPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSure() {
        final WaitingDialog dialog = DebugPresenter.getView(this.presenter).showWaitingDialog();
        // The insert is bound to the view's DESTROY event.
        DebugPresenter.getModel(this.presenter).insertTestData()
                .a(DebugPresenter.getView(this.presenter).bindUntilEvent(a_2.DESTROY))
                .b(e_2.b())
                .a(b_2.a())
                .a(InsertProgressLogger.instance, new FunctionConsumer(ErrorReporter.instance), new NotifyDismissAction(dialog));
    }

}
