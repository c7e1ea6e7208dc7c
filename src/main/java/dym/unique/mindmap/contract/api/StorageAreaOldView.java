/*
 * View contract for a fragment that lists StoredRecord items page by page, with FragmentEvent
 * lifecycle events. A presenter refreshes or extends the list with showPage, asks isAtBottom
 * before loading more, reacts to keyboard height changes, and drives swipe-delete through
 * removeAt, a snackbar and restoreItem.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of stored records, with a search bar, a create dialog and snackbars
 * that carry an action.
 */
public interface StorageAreaOldView extends BaseView<com.trello.rxlifecycle3.android.FragmentEvent> {
    void startIntent(Intent intent);

    void showOptions(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void onKeyboardHeightChanged(int height);

    /**
     * True when the last row is shown, so the next page can be loaded.
     */
    boolean isAtBottom();

    void onKeyboardHidden();

    /**
     * Takes the swiped row out of the list while its delete snackbar shows.
     */
    void removeAt(int position);

    /**
     * isRefresh tells the view whether this page starts a new list; dataList holds that page's
     * records.
     */
    void showPage(boolean isRefresh, List<StoredRecord> dataList);

    void showItem(StoredRecord item);

    /**
     * Slides the search bar away; showSearchBar brings it back.
     */
    void hideSearchBar();

    void showSearchBar();

    /**
     * updateTheme and removeItemById address a record by id. restoreItem and removeAt
     * use a list position.
     */
    void updateTheme(long id, String themeData);

    void restoreItem(int position, StoredRecord item);

    void removeItemById(long id);

    /**
     * theme and source are handed to the dialog; the listener receives the confirmed result.
     */
    void showCreateDialog(String theme, String source, EditThemeDialog.OnThemeConfirmedListener listener);

    /**
     * label names the action that l runs, and callback receives the snackbar's shown and dismissed
     * events.
     */
    void showSnackbar(String msg, String label, View.OnClickListener l, Snackbar.Callback callback);
}
