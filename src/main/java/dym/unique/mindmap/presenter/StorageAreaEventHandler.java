/*
 * Reacts to bus events for StorageAreaPresenter, reached through invoke when LifecycleBus delivers
 * one. A refresh clears every paging field through the presenter's static setters before a reset
 * load. Theme and remark events change one row by id. An id event removes a row and lowers offset,
 * so the next page's start row moves back one. Events of any other type match no branch and do
 * nothing.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.rx.event.BusEvent;
import dym.unique.mindmap.rx.event.RefreshEvent;
import dym.unique.mindmap.rx.event.RemarkEvent;
import dym.unique.mindmap.rx.event.ThemeEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Bus handler for StorageAreaPresenter: it resets paging, applies theme or remark changes, and
 * removes rows.
 */
final class StorageAreaEventHandler extends Lambda implements Function1 {
    final StorageAreaPresenter presenter;

    StorageAreaEventHandler(StorageAreaPresenter presenter) {
        // super(1) gives the lambda an arity of one argument, matching Function1.
        super(1);
        this.presenter = presenter;
    }

    public final void handleEvent(BusEvent lifecycleEvent) {
        // A null event throws here, before any branch runs.
        Intrinsics.checkParameterIsNotNull(lifecycleEvent, "event");
        if (lifecycleEvent instanceof RefreshEvent) {
            // A refresh resets all paging state, including loading, so a request still in flight
            // cannot block it. The new load starts at row 0.
            StorageAreaPresenter.setLoading(this.presenter, false);
            StorageAreaPresenter.setNoMore(this.presenter, false);
            StorageAreaPresenter.setPage(this.presenter, 0);
            StorageAreaPresenter.setOffset(this.presenter, 0);
            // true is handed on to the page consumers as reset.
            this.presenter.loadPage(true);
        } else if (lifecycleEvent instanceof ThemeEvent) {
            long id;
            id = ((ThemeEvent) lifecycleEvent).getId();
            // Negative ids are ignored.
            if (id >= 0L) {
                StorageAreaPresenter.getView(this.presenter).updateTheme(id,
                        ((ThemeEvent) lifecycleEvent).getTheme());
            }
        } else if (lifecycleEvent instanceof RemarkEvent) {
            long id;
            id = ((RemarkEvent) lifecycleEvent).getId();
            // Negative ids are ignored here too.
            if (id >= 0L) {
                StorageAreaPresenter.getView(this.presenter).updateRemark(id,
                        ((RemarkEvent) lifecycleEvent).getRemark());
            }
        } else if (lifecycleEvent instanceof IdEvent) {
            // The row is removed whatever its id; unlike the theme and remark branches, there is
            // no check for a negative id.
            StorageAreaPresenter.getView(this.presenter).removeById(((IdEvent) lifecycleEvent).getId());
            // offset drops by one because the removed row no longer shifts later pages.
            StorageAreaPresenter.setOffset(this.presenter, (StorageAreaPresenter.getOffset(this.presenter) - 1));
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleEvent((BusEvent) obj);
        // Function1 must return an object, so the handler returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
