/*
 * Confirm callback on the debug screen that inserts trash data. While the model's insertTrashData
 * runs on the io scheduler, a waiting dialog shows. The work is bound to the view's DESTROY event,
 * and its results come back on the main thread.
 */
package dym.unique.mindmap.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

final class InsertTrashConfirmListener implements ConfirmDialog.SureCallback {
    final DebugPresenter presenter;

    InsertTrashConfirmListener(DebugPresenter debugPresenter) {
        this.presenter = debugPresenter;
    }

    @Override
    public final void onSure() {
        // The dialog goes only to DismissDialogAction, which is the completion handler of the
        // subscribe call.
        WaitingDialog dialog = DebugPresenter.getView(this.presenter).showWaitingDialog();
        Observable observable = DebugPresenter.getModel(this.presenter).insertTrashData().compose(DebugPresenter.getView(this.presenter).bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ProgressLogger progressLogger = ProgressLogger.INSTANCE;
        // ExceptionCollector is a Kotlin Function1, so it is wrapped in FunctionConsumer to serve
        // as the RxJava error Consumer.
        Function1 function = ExceptionCollector.INSTANCE;
        Object functionConsumer = function;
        if (function != null) {
            functionConsumer = new FunctionConsumer(function);
        }
        observable.subscribe(progressLogger, (Consumer) functionConsumer, new DismissDialogAction(dialog));
    }
}
