/*
 * Confirm callback for deleting several files. On sure, it takes the view out of selection mode
 * and then passes the stored list to DataFileActionsPresenter.deleteFilesFor, which runs the
 * deletion.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * Runs after the dialog is confirmed. It leaves selection mode, then deletes the file list
 * captured when the dialog was built.
 */
final class DeleteFilesConfirmListener implements ConfirmDialog.SureCallback {
    final DataFileActionsPresenter presenter;
    final List files;

    DeleteFilesConfirmListener(DataFileActionsPresenter dataFileActionsPresenter, List list) {
        this.presenter = dataFileActionsPresenter;
        this.files = list;
    }

    @Override
    public final void onSure() {
        // Selection mode ends before deletion starts, so it ends whatever the delete outcome is.
        DataFileActionsPresenter.getView(this.presenter).exitSelectionMode();
        DataFileActionsPresenter.deleteFilesFor(this.presenter, this.files);
    }
}
