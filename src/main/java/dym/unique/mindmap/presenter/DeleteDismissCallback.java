/*
 * Commits a deferred trash deletion when its snackbar closes without the action being tapped;
 * tapping the action skips all of it.
 */
package dym.unique.mindmap.presenter;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

public final class DeleteDismissCallback extends Snackbar.Callback {
    final TrashCanPresenter presenter;
    final ExpiringThemeAdapter.ExpiringThemeItem holder;

    DeleteDismissCallback(TrashCanPresenter presenter, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // Lowers the offset by one for the removed row, then deletes by id and, if the last
            // row is on screen, calls loadList(false).
            TrashCanPresenter.setOffset(presenter, TrashCanPresenter.getOffset(presenter) - 1);
            TrashCanPresenter.getRepository(presenter).deleteById(holder.getId());
            if (TrashCanPresenter.getView(presenter).isLastItemShown()) {
                presenter.loadList(false);
            }
        }

    }
}
