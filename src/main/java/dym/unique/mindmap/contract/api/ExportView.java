package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

/**
 * View contract for an export run: show the dialog, set progress, report done, then hide the
 * dialog and finish.
 */
public interface ExportView extends BaseView<d.a.a.a.a_2> {
    void showExportDialog();

    int getExportCount();

    void setProgress(int progress);

    void showExportDone();

    void finishExport();

    /**
     * Takes long values, unlike setProgress, which takes an int.
     */
    void updateProgress(long current, long start);

    void showPixels(int[] pixels);

    void hideExportDialog();

    void showItemSelect(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void close();
}
