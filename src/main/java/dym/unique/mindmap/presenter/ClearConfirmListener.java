package dym.unique.mindmap.presenter;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * Runs after the dialog is confirmed. It hides the items, then imports the file list captured when
 * the dialog was built.
 */
final class ClearConfirmListener implements ConfirmDialog.SureCallback {
    final DataFileActionsPresenter presenter;
    final List files;

    ClearConfirmListener(DataFileActionsPresenter dataFileActionsPresenter, List list) {
        this.presenter = dataFileActionsPresenter;
        this.files = list;
    }

    @Override
    public final void onSure() {
        DataFileActionsPresenter.getView(this.presenter).hideItems();
        DataFileActionsPresenter.importFilesFor(this.presenter, this.files);
    }
}
