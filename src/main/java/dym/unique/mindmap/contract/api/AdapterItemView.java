package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.FileListAdapter;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract for a selectable list of file items. Single entries are added, updated or removed,
 * and clearItems empties the list.
 */
public interface AdapterItemView extends BaseView<d.a.a.a.a_2> {
    void showItems();

    void showMessage(int strId);

    boolean isSelectMode();

    void addItem(FileListAdapter.ItemData item);
    void updateItem(FileListAdapter.ItemData item);
    /**
     * removeItem and selectItem take list positions, while addItem and updateItem take the item
     * data itself.
     */
    void removeItem(int position);

    void startActivity(Intent intent);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void hideItems();

    void clearItems();

    void selectItem(int position);

    void close();
}
