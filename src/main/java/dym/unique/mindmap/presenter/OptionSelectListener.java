/*
 * Carries the presenter, row position and item captured when the menu was built, and passes them
 * unchanged to TrashCanPresenter's confirm method for the chosen entry.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

/**
 * Handles the row menu from showItemMenu: 0 goes to confirmRestore, 1 to confirmDelete, other
 * indexes are ignored.
 */
public final class OptionSelectListener implements ItemSelectDialog.OnItemSelectListener {
    final TrashCanPresenter presenter;
    final int position;
    final ExpiringThemeAdapter.ExpiringThemeItem holder;

    OptionSelectListener(TrashCanPresenter presenter, int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        this.presenter = presenter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(int which) {
        // Non-zero indexes are tested first and only 1 acts, so an index of 2 or -1 does nothing.
        if (which != 0) {
            if (which == 1) {
                presenter.confirmDelete(position, holder);
            }

        } else {
            presenter.confirmRestore(position, holder);
        }
    }
}
