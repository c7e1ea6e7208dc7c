/*
 * Snackbar callback on the old trash screen that commits a restore when the snackbar closes by any
 * means other than its action button. It changes the presenter's offset and repository directly,
 * and an action dismissal leaves everything as it was.
 */
package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataChangedEvent;

/**
 * Restore path: unlike OldTrashDeleteCallback, it restores the item by key and also posts
 * DataChangedEvent.
 */
class OldTrashRestoreCallback extends Snackbar.Callback {
    final TrashCanOldPresenter presenter;
    final TimedRecord record;

    OldTrashRestoreCallback(TrashCanOldPresenter presenter, TimedRecord record) {
        super();
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // Keeps the paging offset in step with the removed row.
            presenter.offset--;
            // The restore uses the record's key and runs after the offset has dropped.
            presenter.repository.restoreItem(record.key);
            if (presenter.view.isLastItemShown())
                presenter.loadItems(false);

            // Posted last, after the restore and any page load, so listeners elsewhere see the
            // restored data.
            LifecycleBus.post(new DataChangedEvent());
        }
    }
}
