/*
 * The data files screen's view as its presenter drives it: progress, toasts, list changes,
 * selection mode, confirmations, launching intents and closing.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract for a selectable list of file items. Single entries are added or removed, and
 * showList shows the list once loaded.
 */
public interface DataFilesView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void hideProgress();

    void showToast(int strId);

    /**
     * The only method that reports state back to the presenter; every other method pushes a change
     * to the screen.
     */
    boolean isLoading();

    void addItem(FileListAdapter.ItemData item);
    void removeItem(FileListAdapter.ItemData item);
    /**
     * removeItem(int) and enterSelectionMode take list positions, while addItem and
     * removeItem(ItemData) take the item data itself.
     */
    void removeItem(int position);

    void startIntent(Intent intent);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    /**
     * Leaves selection mode; enterSelectionMode starts it at a list position.
     */
    void exitSelectionMode();

    void showList();

    void enterSelectionMode(int position);

    void close();
}
