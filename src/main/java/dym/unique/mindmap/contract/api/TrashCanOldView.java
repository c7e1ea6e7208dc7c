/*
 * View contract for a fragment listing TimedRecord rows page by page, with FragmentEvent lifecycle
 * events. A presenter shows pages, asks isLastItemShown before loading more, offers item options
 * and confirmations, and removes rows by position with an undo snackbar that can insert them back.
 */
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
public interface TrashCanOldView extends BaseView<com.trello.rxlifecycle3.android.FragmentEvent> {
    /**
     * isRefresh tells the view whether dataList starts a new listing.
     */
    void showItems(boolean isRefresh, List<TimedRecord> dataList);

    void insert(int position, TimedRecord item);

    /**
     * True when the last row is shown, so the next page can be loaded.
     */
    boolean isLastItemShown();

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showUndoSnackbar(String message, String label, View.OnClickListener l, Snackbar.Callback callback);

    /**
     * remove and insert work by list position, not by record id.
     */
    void remove(int position);

    void showOptions(String[] menus, ItemSelectDialog.OnItemSelectListener listener);
}
