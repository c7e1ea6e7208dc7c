package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ListChangedEvent;

/**
 * Dismissal callback of the delete snackbar; the record is deleted here, not when the menu item is
 * picked.
 */
public final class UndoSnackbarCallback extends Snackbar.Callback {
    final StorageAreaPresenter presenter;
    final EditableThemeItem item;

    UndoSnackbarCallback(StorageAreaPresenter presenter, EditableThemeItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Dismissal by the undo action keeps the record, and every other dismissal deletes it.
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // offset drops by one because the row leaves storage. When the last row shows, a page
            // is then loaded to fill the gap.
            StorageAreaPresenter.setOffset(presenter, (StorageAreaPresenter.getOffset(presenter) - 1));
            StorageAreaPresenter.getRepository(this.presenter).deleteMindMap(this.item.getId());
            if (StorageAreaPresenter.getView(this.presenter).isLastItemShown()) {
                this.presenter.loadPage(false);
            }

            // Posted only after a deletion.
            LifecycleBus.post(new ListChangedEvent());
        }
    }
}
