package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.TimeMeasurer;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Completion action for the pipeline in deleteFiles; delays HideProgressConsumer until 1200 ms
 * have passed since the stopwatch started.
 */
final class DelayedProgressHideAction implements Action {
    final DataFileActionsPresenter owner;
    final TimeMeasurer stopwatch;

    DelayedProgressHideAction(DataFileActionsPresenter owner, TimeMeasurer stopwatch) {
        this.owner = owner;
        this.stopwatch = stopwatch;
    }

    @Override
    public final void run() {
        long elapsed = this.stopwatch.stop();
        // Example: 1000 ms elapsed leaves 200 ms; exactly 1200 ms leaves none.
        long minDuration = 1200L;
        // keep the progress visible for at least minDuration milliseconds
        Single.timer(elapsed > minDuration ? 0L : minDuration - elapsed, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(DataFileActionsPresenter.getView(this.owner).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HideProgressConsumer<>(this), new ConsumerAdapter(ErrorCollector.INSTANCE));
    }
}
