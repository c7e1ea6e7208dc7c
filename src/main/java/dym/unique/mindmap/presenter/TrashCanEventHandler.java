/*
 * Lambda that LifecycleBus calls for each event on the trash screen; TrashCanPresenter creates it
 * and subscribes it once. It clears loading and endReached and zeroes page and offset through the
 * presenter's static setters, all before loadList, so the request starts again at row 0.
 */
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
final class TrashCanEventHandler extends Lambda implements Function1 {
    final TrashCanPresenter presenter;

    TrashCanEventHandler(TrashCanPresenter presenter) {
        // Arity one, matching Function1.
        super(1);
        this.presenter = presenter;
    }

    public final void onEvent(BusEvent event) {
        // A null event throws here, before the type check.
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (event instanceof RecycleBinChangedEvent) {
            // loading is cleared even if a request is in flight, so loadList(true) is not skipped.
            TrashCanPresenter.setLoading(this.presenter, false);
            TrashCanPresenter.setEndReached(this.presenter, false);
            TrashCanPresenter.setPage(this.presenter, 0);
            TrashCanPresenter.setOffset(this.presenter, 0);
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
