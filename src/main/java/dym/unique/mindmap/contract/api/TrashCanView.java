/*
 * View contract for a fragment listing ExpiringThemeItem rows, with FragmentEvent lifecycle
 * events. A presenter shows pages, ends loading, clears the list and asks isLastItemShown before
 * paging. It offers item menus and confirmations, and it removes rows by position with a snackbar
 * whose action can reinsert them.
 */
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
public interface TrashCanView extends BaseView<com.trello.rxlifecycle3.android.FragmentEvent> {
    void showToast(int strId);

    /**
     * Puts a removed item back at its list position, as the undo action of a snackbar.
     */
    void reinsertItem(int position, ExpiringThemeAdapter.ExpiringThemeItem item);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    /**
     * True when the last row is shown, so the next page can be loaded.
     */
    boolean isLastItemShown();

    void clearList();

    void showPage(boolean isRefresh, List<ExpiringThemeAdapter.ExpiringThemeItem> itemDataList);

    void finishLoading();

    void showOptions(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    /**
     * label names the action that l runs, and callback receives the snackbar's shown and dismissed
     * events.
     */
    void showSnackbar(String message, String label, View.OnClickListener l, Snackbar.Callback callback);

    /**
     * remove and reinsertItem take list positions, not record ids.
     */
    void remove(int position);
}
