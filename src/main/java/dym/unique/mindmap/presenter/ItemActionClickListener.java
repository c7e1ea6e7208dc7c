package dym.unique.mindmap.presenter;

import android.view.View;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;

/**
 * Action button of the delete snackbar. It passes the position and item captured when the snackbar
 * was shown to the view's performAction.
 */
final class ItemActionClickListener implements View.OnClickListener {
    final RecentFilesPresenter presenter;
    final int position;
    final EditableThemeItem item;

    ItemActionClickListener(RecentFilesPresenter recentFilesPresenter, int i,
            EditableThemeItem editableThemeItem) {
        this.presenter = recentFilesPresenter;
        this.position = i;
        this.item = editableThemeItem;
    }

    @Override
    public final void onClick(View view) {
        RecentFilesPresenter.getView(this.presenter).performAction(this.position, this.item);
    }
}
