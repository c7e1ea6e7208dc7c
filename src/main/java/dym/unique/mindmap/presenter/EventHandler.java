package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.event.BusEvent;
import dym.unique.mindmap.rx.event.RecycleBinChangedEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Reloads the paged list from the start on RecycleBinChangedEvent; other events are ignored.
 */
final class EventHandler extends Lambda implements Function1 {
    final DataFilesPagePresenter presenter;

    EventHandler(DataFilesPagePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void onEvent(BusEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (event instanceof RecycleBinChangedEvent) {
            // loading is cleared even if a request is in flight, so loadList(true) is not skipped.
            DataFilesPagePresenter.setLoading(this.presenter, false);
            DataFilesPagePresenter.setEndReached(this.presenter, false);
            DataFilesPagePresenter.setPage(this.presenter, 0);
            DataFilesPagePresenter.setOffset(this.presenter, 0);
            this.presenter.loadList(true);
        }

    }

    @Override
    public Object invoke(Object o) {
        // Input that is not a BusEvent throws ClassCastException.
        onEvent((BusEvent) o);
        return Unit.INSTANCE;
    }
}
