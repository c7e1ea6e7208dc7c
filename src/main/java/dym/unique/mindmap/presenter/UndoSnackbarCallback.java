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
    final RecentFilesPresenter presenter;
    final EditableThemeItem item;

    UndoSnackbarCallback(RecentFilesPresenter recentFilesPresenter, EditableThemeItem editableThemeItem) {
        this.presenter = recentFilesPresenter;
        this.item = editableThemeItem;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int i) {
        // Dismissal code 1 keeps the record, and every other code deletes it.
        if (i != 1) {
            RecentFilesPresenter recentFilesPresenter = this.presenter;
            // offset drops by one because the row leaves storage. In selection mode a page is then
            // loaded to fill the gap.
            RecentFilesPresenter.setOffset(recentFilesPresenter, (RecentFilesPresenter.getOffset(recentFilesPresenter) - 1));
            RecentFilesPresenter.getRepository(this.presenter).deleteMindMap(this.item.getId());
            if (RecentFilesPresenter.getView(this.presenter).isSelectionMode()) {
                this.presenter.loadPage(false);
            }

            // Posted only after a deletion.
            LifecycleBus.post(new ListChangedEvent());
        }
    }
}
