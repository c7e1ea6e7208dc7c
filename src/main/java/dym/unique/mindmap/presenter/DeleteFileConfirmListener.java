/*
 * Confirm callback for deleting one file. On sure, the presenter's view drops the row at the
 * stored position, and then the file at the stored path is removed from disk.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import java.io.File;

/**
 * After confirmation, removes the row at the captured position and then deletes the file at the
 * captured path.
 */
final class DeleteFileConfirmListener implements ConfirmDialog.SureCallback {
    final DataFileActionsPresenter presenter;
    /**
     * Fixed when the dialog is built, so this index is the one removed even if rows shift before
     * the user confirms.
     */
    final int position;
    final String path;

    DeleteFileConfirmListener(DataFileActionsPresenter presenter, int position, String path) {
        this.presenter = presenter;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onSure() {
        DataFileActionsPresenter.getView(this.presenter).removeItem(this.position);
        new File(path).delete();
    }
}
