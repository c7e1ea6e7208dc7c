package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract for a selectable list of file items. Single entries are added or removed, and
 * clearItems shows the list once loaded.
 */
public interface AdapterItemView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showItems();

    void showToast(int strId);

    boolean isEmpty();

    void toggleItem(FileListAdapter.ItemData item);
    void removeItem(FileListAdapter.ItemData item);
    /**
     * removeItem(int) and openItemAt take list positions, while toggleItem and removeItem(ItemData)
     * take the item data itself.
     */
    void removeItem(int position);

    void startIntent(Intent intent);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void hideItems();

    void clearItems();

    void openItemAt(int position);

    void close();
}
