package dym.unique.mindmap.contract.api;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of timed records, with confirmation dialogs, item menus and snackbars
 * that carry an action.
 */
public interface ImageListView extends BaseView<d.a.a.a.b_2> {
    void loadRecords(boolean isRefresh, List<TimedRecord> dataList);

    void insertRecord(int position, TimedRecord item);

    boolean isSelectionMode();

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showSnackbar(String message, String label, View.OnClickListener l, Snackbar.a_2 callback);

    /**
     * remove and insertRecord work by list position, not by record id.
     */
    void remove(int position);

    void showItemSelect(String[] menus, ItemSelectDialog.OnItemSelectListener listener);
}
