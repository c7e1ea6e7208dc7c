/*
 * Mirrors DeleteDismissCallback for StorageAreaOldPresenter, reading its fields directly. It also
 * posts RecycleBinChangedEvent on LifecycleBus once the record is deleted.
 */
package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.RecycleBinChangedEvent;

class UndoDismissCallback extends Snackbar.Callback {
    final StorageAreaOldPresenter presenter;
    final StoredRecord record;

    UndoDismissCallback(StorageAreaOldPresenter presenter, StoredRecord record) {
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // DISMISS_EVENT_ACTION means the action was tapped, so nothing happens. A swipe, a timeout
        // or replacement by another snackbar commits the deletion.
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            --presenter.offset;
            presenter.repository.deleteById(record.key);
            if (presenter.view.isAtBottom()) {
                presenter.loadNextPage(false);
            }

            LifecycleBus.post(new RecycleBinChangedEvent());
        }

    }
}
