package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

/**
 * View contract for an export run: show the dialog, report done, then hide the dialog and
 * finish.
 */
public interface ExportView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showExportDialog();

    int getExportCount();

    void showExportDone();

    void finishExport();

    /**
     * Takes a start delay and a duration, in milliseconds.
     */
    void setRange(long start, long duration);

    void update(int[] pixels);

    void hideExportDialog();

    void showChoices(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showMessage(int strId);

    void close();
}
