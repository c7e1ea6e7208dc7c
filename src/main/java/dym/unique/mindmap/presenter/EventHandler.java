package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.event.LifecycleEvent;
import dym.unique.mindmap.rx.event.RecycleBinChangedEvent;

import f.e.b.k;
import f.e.b.l;
import f.n;

/**
 * Reloads the paged list from the start on RecycleBinChangedEvent; other events are ignored.
 */
final class EventHandler extends l implements f.e.a.l {
    final DataFilesPagePresenter presenter;

    EventHandler(DataFilesPagePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void onEvent(LifecycleEvent event) {
        k.b(event, "event");
        if (event instanceof RecycleBinChangedEvent) {
            // loading is cleared even if a request is in flight, so loadPage(true) is not skipped.
            DataFilesPagePresenter.setLoading(this.presenter, false);
            DataFilesPagePresenter.setEndReached(this.presenter, false);
            DataFilesPagePresenter.setPage(this.presenter, 0);
            DataFilesPagePresenter.setOffset(this.presenter, 0);
            this.presenter.loadPage(true);
        }

    }

    @Override
    public Object a(Object o) {
        // Input that is not a LifecycleEvent throws ClassCastException.
        onEvent((LifecycleEvent) o);
        return n.a;
    }
}
