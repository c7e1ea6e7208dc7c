/*
 * View contract for a fragment listing EditableThemeItem rows, with FragmentEvent lifecycle
 * events. A presenter fills it with addItems or addItem and ends loading with finishLoading. It
 * edits titles and remarks in place and asks isLastItemShown before paging. Swipe-delete runs
 * through removeAt, showUndoSnackbar and reinsertItem.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of editable theme items, with popups, remark and title edits,
 * and snackbars that carry an action.
 */
public interface StorageAreaView extends BaseView<com.trello.rxlifecycle3.android.FragmentEvent> {
    void showToast(int strId);

    void startIntent(Intent intent);

    void addItem(EditableThemeAdapter.EditableThemeItem item);

    /**
     * Puts a removed item back at its list position, as the undo action of the delete snackbar.
     */
    void reinsertItem(int position, EditableThemeAdapter.EditableThemeItem item);

    /**
     * Items are addressed by record id here and in updateRemark and updateTheme. reinsertItem and
     * removeAt use list positions instead.
     */
    void removeById(long id);

    /**
     * label names the action that l runs, and callback receives the snackbar's shown and dismissed
     * events.
     */
    void showUndoSnackbar(String s, String label, View.OnClickListener l, Snackbar.Callback callback);

    /**
     * previousRemark is handed to the dialog with the theme; the listener receives what the user
     * confirms.
     */
    void showInputDialog(String theme, String previousRemark, EditThemeDialog.OnThemeConfirmedListener listener);

    /**
     * isRefresh tells the view whether this batch starts a new list.
     */
    void addItems(boolean isRefresh, List<EditableThemeAdapter.EditableThemeItem> dataList);

    void updateRemark(long id, String remark);

    void setKeyboardHeight(int height);

    void showListDialog(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    /**
     * Closes the popups at once; called when the keyboard hides.
     */
    void hidePopups();

    /**
     * True when the last row is shown, so the next page can be loaded.
     */
    boolean isLastItemShown();

    /**
     * Takes the swiped row out of the list while its delete snackbar shows.
     */
    void removeAt(int position);

    void scrollToPosition(int position);

    void finishLoading();

    void updateTheme(long id, String title);

    void clearItems();
}
