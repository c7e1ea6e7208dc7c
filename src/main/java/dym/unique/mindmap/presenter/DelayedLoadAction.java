/*
 * Completion action for the loadFiles pipeline: it stops the shared stopwatch and starts a
 * main-thread timer for whatever remains of 1200 ms, after which TimerConsumer gets the tick.
 * Timer errors go to ErrorCollector.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.TimeMeasurer;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

final class DelayedLoadAction implements Action {
    final DataFileActionsPresenter presenter;
    final TimeMeasurer stopwatch;

    DelayedLoadAction(DataFileActionsPresenter presenter, TimeMeasurer stopwatch) {
        this.presenter = presenter;
        this.stopwatch = stopwatch;
    }

    @Override
    public final void run() {
        long elapsed = this.stopwatch.stop();
        // An elapsed time of 450 gives a 750 ms wait, and 1500 gives 0. The DESTROY binding
        // cancels a timer that is still pending.
        long minDuration = 1200L;
        // keep the loading state visible for at least minDuration milliseconds
        Single.timer(elapsed > minDuration ? 0L : minDuration - elapsed, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(DataFileActionsPresenter.getView(this.presenter).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new TimerConsumer<>(this), new ConsumerAdapter(ErrorCollector.INSTANCE));
    }
}
