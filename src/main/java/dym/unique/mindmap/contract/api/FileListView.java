package dym.unique.mindmap.contract.api;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of expiring theme items, with confirmation dialogs, item menus and
 * snackbars that carry an action.
 */
public interface FileListView extends BaseView<d.a.a.a.b_2> {
    void showToast(int strId);

    void insertItem(int position, ExpiringThemeAdapter.ExpiringThemeItem item);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    boolean isSelectionMode();

    void refreshList();

    void loadItems(boolean isRefresh, List<ExpiringThemeAdapter.ExpiringThemeItem> itemDataList);

    void hideEmpty();

    void showItemSelect(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void showSnackbar(String message, String label, View.OnClickListener l, Snackbar.a_2 callback);

    /**
     * remove and insertItem take list positions, not record ids.
     */
    void remove(int position);
}
