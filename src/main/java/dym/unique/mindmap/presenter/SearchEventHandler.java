/*
 * Kotlin one-argument callback that SearchPresenter gives to LifecycleBus. invoke casts its
 * argument to BusEvent and passes it to handleEvent, then returns Unit. Only an IdEvent makes the
 * presenter's view drop the entry with that id.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.rx.event.BusEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Bus callback for SearchPresenter. An IdEvent removes the entry with that id from the search
 * view, and every other event is ignored.
 */
final class SearchEventHandler extends Lambda implements Function1 {
    final SearchPresenter presenter;

    SearchEventHandler(SearchPresenter presenter) {
        // Arity 1 for Lambda, to match Function1.
        super(1);
        this.presenter = presenter;
    }

    public final void handleEvent(BusEvent lifecycleEvent) {
        // A null event fails this check before any type test.
        Intrinsics.checkParameterIsNotNull(lifecycleEvent, "event");
        if (lifecycleEvent instanceof IdEvent) {
            SearchPresenter.getView(this.presenter).removeById(((IdEvent) lifecycleEvent).getId());
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Anything that is not a BusEvent fails this cast.
        handleEvent((BusEvent) obj);
        return Unit.INSTANCE;
    }
}
