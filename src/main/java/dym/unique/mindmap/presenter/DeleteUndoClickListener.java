/*
 * Undo handler for a trash-can deletion. The click puts the stored holder back into the
 * presenter's view at the stored position and makes no repository call, so only the list on screen
 * changes.
 */
package dym.unique.mindmap.presenter;

import android.view.View;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

/**
 * Snackbar action from confirmDelete; passes the removed row's position and holder to
 * view.reinsertItem.
 */
final class DeleteUndoClickListener implements View.OnClickListener {
    final TrashCanPresenter presenter;
    final int position;
    final ExpiringThemeAdapter.ExpiringThemeItem holder;

    /**
     * Position and holder are both fixed here, so the row returns to the index it had when the
     * listener was built.
     */
    DeleteUndoClickListener(TrashCanPresenter presenter, int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        this.presenter = presenter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TrashCanPresenter.getView(this.presenter).reinsertItem(this.position, this.holder);
    }
}
