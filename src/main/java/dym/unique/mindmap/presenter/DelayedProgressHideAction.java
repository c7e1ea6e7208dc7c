package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.TimeMeasurer;

import e.a.a.b.b_2;
import e.a.d.a_2;
import e.a.n;

import java.util.concurrent.TimeUnit;

/**
 * Completion action for the pipeline in importFiles; delays HideProgressConsumer until 1200 ms
 * have passed since the stopwatch started.
 */
final class DelayedProgressHideAction implements a_2 {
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
        n.a(elapsed > minDuration ? 0L : minDuration - elapsed, TimeUnit.MILLISECONDS).a(b_2.a()).a(DataFileActionsPresenter.getView(this.owner).bindUntilEvent(d.a.a.a.a_2.DESTROY)).a(new HideProgressConsumer<>(this), new ConsumerAdapter(ErrorCollector.INSTANCE));
    }
}
