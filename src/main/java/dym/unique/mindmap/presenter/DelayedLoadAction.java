package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.TimeMeasurer;

import e.a.a.b.b_2;
import e.a.d.a_2;
import e.a.n;

import java.util.concurrent.TimeUnit;

/**
 * Completion action for loadFiles: measures total load time and delays TimerConsumer until at
 * least 1200 ms have passed.
 */
final class DelayedLoadAction implements a_2 {
    final DataFileActionsPresenter presenter;
    final TimeMeasurer stopwatch;

    DelayedLoadAction(DataFileActionsPresenter presenter, TimeMeasurer stopwatch) {
        this.presenter = presenter;
        this.stopwatch = stopwatch;
    }

    @Override
    public final void run() {
        long elapsed = this.stopwatch.stop();
        // Example: 300 ms elapsed leaves a 900 ms delay; 1500 ms elapsed leaves none.
        long minDuration = 1200L;
        // keep the loading state visible for at least minDuration milliseconds
        n.a(elapsed > minDuration ? 0L : minDuration - elapsed, TimeUnit.MILLISECONDS).a(b_2.a()).a(DataFileActionsPresenter.getView(this.presenter).bindUntilEvent(d.a.a.a.a_2.DESTROY)).a(new TimerConsumer<>(this), new ConsumerAdapter(ExceptionCollector2.INSTANCE));
    }
}
