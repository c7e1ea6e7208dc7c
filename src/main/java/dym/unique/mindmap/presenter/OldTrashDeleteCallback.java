/*
 * Snackbar callback on the old trash screen that commits a permanent delete. It works directly on
 * the presenter's offset, repository and view fields, and a dismissal by the action button leaves
 * them untouched.
 */
package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.model.TimedRecord;

/**
 * Trash path: when the snackbar closes without undo, the record's file is deleted by key and the
 * offset shrinks by one.
 */
class OldTrashDeleteCallback extends Snackbar.Callback {

    final TrashCanOldPresenter presenter;
    final TimedRecord record;

    OldTrashDeleteCallback(TrashCanOldPresenter presenter, TimedRecord record) {
        super();
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // One row fewer now comes before later pages, so the next page query starts one
            // earlier. For example, an offset of 20 becomes 19.
            presenter.offset--;
            presenter.repository.deleteItem(record.key);
            // An emptied list loads the next page.
            if (presenter.view.isLastItemShown())
                presenter.loadItems(false);
        }
    }
}
