/*
 * Confirm callback on the debug screen that inserts test data. It shows a waiting dialog, runs the
 * model's insert on the io scheduler, and delivers progress, errors and completion on the main
 * thread.
 */
package dym.unique.mindmap.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * On confirm, inserts test data off the main thread while a waiting dialog is shown.
 */
final class InsertStorageConfirmListener implements ConfirmDialog.SureCallback {
    final DebugPresenter presenter;

    InsertStorageConfirmListener(DebugPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSure() {
        // The dialog goes only to NotifyDismissAction, the completion handler, so it closes when
        // the insert completes. Errors go to ErrorReporter, wrapped in FunctionConsumer, and
        // progress goes to InsertProgressLogger.
        final WaitingDialog dialog = DebugPresenter.getView(this.presenter).showWaitingDialog();
        // The insert is bound to the view's DESTROY event.
        DebugPresenter.getModel(this.presenter).insertTestData()
                .compose(DebugPresenter.getView(this.presenter).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InsertProgressLogger.instance, new FunctionConsumer(ErrorReporter.instance), new NotifyDismissAction(dialog));
    }

}
