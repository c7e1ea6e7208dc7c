package dym.unique.mindmap.presenter;

import lifecycle.event.a_2;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import e.a.a.b.b_2;
import e.a.d.d_2;
import e.a.f_2;
import e.a.h.e_2;

import f.e.a.l;

final class ConfirmAddDataListener implements ConfirmDialog.SureCallback {
    final DebugPresenter presenter;

    ConfirmAddDataListener(DebugPresenter debugPresenter) {
        this.presenter = debugPresenter;
    }

    @Override
    public final void onSure() {
        WaitingDialog createWaitingDialog = DebugPresenter.getView(this.presenter).createWaitingDialog();
        f_2 observable = DebugPresenter.getModel(this.presenter).deleteBulk().a(DebugPresenter.getView(this.presenter).bindUntilEvent(a_2.DESTROY)).b(e_2.b()).a(b_2.a());
        ProgressLogger progressLogger = ProgressLogger.INSTANCE;
        l function = ExceptionCollector.INSTANCE;
        Object functionConsumer = function;
        if (function != null) {
            functionConsumer = new FunctionConsumer(function);
        }
        observable.a(progressLogger, (d_2) functionConsumer, new DismissDialogAction(createWaitingDialog));
    }
}
