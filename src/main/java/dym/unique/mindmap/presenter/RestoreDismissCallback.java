/*
 * Snackbar callback on the trash screen that restores an item when the snackbar closes for any
 * reason except its action. It reaches the presenter's offset, repository and view through
 * TrashCanPresenter's static accessors.
 */
package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataChangedEvent;

/**
 * Commits a removal once the snackbar closes for any reason other than undo.
 */
public final class RestoreDismissCallback extends Snackbar.Callback {
    final TrashCanPresenter presenter;
    final ExpiringThemeAdapter.ExpiringThemeItem item;

    RestoreDismissCallback(TrashCanPresenter presenter, ExpiringThemeAdapter.ExpiringThemeItem item) {
        super();
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // One fewer row now lies before later pages, so the offset drops by one.
            TrashCanPresenter.setOffset(this.presenter, TrashCanPresenter.getOffset(this.presenter) - 1);
            // The item's id selects what the repository restores, and this runs after the offset
            // has been lowered.
            TrashCanPresenter.getRepository(this.presenter).restoreItem(this.item.getId());
            // An emptied list pulls the next page without forcing a replace.
            if (TrashCanPresenter.getView(this.presenter).isLastItemShown())
                this.presenter.loadList(false);
            // DataChangedEvent is posted only on this commit path, after any page load, so other
            // screens refresh with the item already restored.
            LifecycleBus.post(new DataChangedEvent());
        }
    }

}
