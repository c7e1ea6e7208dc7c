/*
 * Click handler that puts the stored item back into the presenter's view at the stored position.
 * It touches neither the repository nor the offset, so only the list on screen changes.
 */
package dym.unique.mindmap.presenter;

import android.view.View;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

/**
 * Opens the delete confirm for one row. The position is fixed when the listener is built, not read
 * at click time.
 */
final class RestoreUndoClickListener implements View.OnClickListener {
    final TrashCanPresenter presenter;
    final int position;
    final ExpiringThemeAdapter.ExpiringThemeItem item;

    /**
     * Position and item are both captured here, so a later shift in the list does not change where
     * the row goes back.
     */
    RestoreUndoClickListener(TrashCanPresenter presenter, int position, ExpiringThemeAdapter.ExpiringThemeItem item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        TrashCanPresenter.getView(this.presenter).reinsertItem(this.position, this.item);
    }

}
