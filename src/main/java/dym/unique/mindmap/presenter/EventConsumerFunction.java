package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.rx.event.LifecycleEvent;

import f.e.b.k;
import f.e.b.l;
import f.n;

/**
 * Bus callback for FileListPresenter. An IdEvent removes the entry with that id from the home
 * view, and every other event is ignored.
 */
final class EventConsumerFunction extends l implements f.e.a.l {
    final FileListPresenter presenter;

    EventConsumerFunction(FileListPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void handleEvent(LifecycleEvent lifecycleEvent) {
        k.b(lifecycleEvent, "event");
        if (lifecycleEvent instanceof IdEvent) {
            FileListPresenter.getView(this.presenter).removeById(((IdEvent) lifecycleEvent).getId());
        }
    }

    @Override
    public Object a(Object obj) {
        // Anything that is not a LifecycleEvent fails this cast.
        handleEvent((LifecycleEvent) obj);
        return n.a;
    }
}
