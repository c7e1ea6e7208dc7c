package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.DataChangedEvent;

/**
 * Delete path: unlike ListUndoCallback, it removes the item by key and also posts
 * DataChangedEvent.
 */
class ListDeleteUndoCallback extends Snackbar.Callback {
    final ItemListPresenter presenter;
    final TimedRecord record;

    ListDeleteUndoCallback(ItemListPresenter presenter, TimedRecord record) {
        super();
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        // 1: dismissed by the undo action
        if (event != 1) {
            // Keeps the paging offset in step with the removed row.
            presenter.offset--;
            presenter.repository.removeItem(record.key);
            if (presenter.view.isEmpty())
                presenter.loadItems(false);

            LifecycleBus.post(new DataChangedEvent());
        }
    }
}
