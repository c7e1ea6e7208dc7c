package dym.unique.mindmap.presenter;

import android.view.View;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;

/**
 * Action button of the delete snackbar. It passes the position and item captured when the snackbar
 * was shown to the view's reinsertItem.
 */
final class ItemActionClickListener implements View.OnClickListener {
    final StorageAreaPresenter presenter;
    final int position;
    final EditableThemeItem item;

    ItemActionClickListener(StorageAreaPresenter presenter, int position,
            EditableThemeItem item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StorageAreaPresenter.getView(this.presenter).reinsertItem(this.position, this.item);
    }
}
