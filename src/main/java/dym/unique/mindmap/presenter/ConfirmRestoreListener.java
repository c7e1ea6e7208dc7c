/*
 * Confirm-dialog callback that carries a trash entry's position and item until the user confirms.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * Confirmation callback from openItem; on confirm it continues with confirmRestore at the
 * same position.
 */
final class ConfirmRestoreListener implements ConfirmDialog.SureCallback {
    final TrashCanPresenter presenter;
    final int position;
    final ExpiringThemeAdapter.ExpiringThemeItem holder;

    /**
     * Both values are captured when the dialog is built and passed unchanged to confirmRestore.
     */
    ConfirmRestoreListener(TrashCanPresenter presenter, int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        this.presenter = presenter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onSure() {
        presenter.confirmRestore(position, holder);
    }
}
