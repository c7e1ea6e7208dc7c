package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

/**
 * Handles the menu from showItemMenu: index 0 copies the item, index 1 asks to delete it, and any
 * other index is ignored.
 */
public final class ItemMenuCallback implements ItemSelectDialog.OnItemSelectListener {
    final StorageAreaPresenter presenter;
    final EditableThemeItem item;
    final int position;

    ItemMenuCallback(StorageAreaPresenter presenter, EditableThemeItem editableThemeItem, int i) {
        this.presenter = presenter;
        this.item = editableThemeItem;
        this.position = i;
    }

    @Override
    public void onItemSelected(int i) {
        if (i != 0) {
            if (i == 1) {
                this.presenter.confirmDelete(this.position, this.item);
            }
        } else {
            // The copy is read fresh from storage, its tag goes through copyImageDir, and it is
            // inserted as a new row.
            StoredRecord findMindMap = StorageAreaPresenter.getRepository(this.presenter).findMindMap(this.item.getId());
            findMindMap.imageDir =
                    StorageAreaPresenter.getRepository(this.presenter).copyImageDir(findMindMap.imageDir);
            long insert = StorageAreaPresenter.getRepository(this.presenter).insert(findMindMap);
            // A failed insert (-1) adds nothing to the list.
            if (insert != -1L) {
                StorageAreaPresenter.addRecord(this.presenter, insert, findMindMap);
            }
        }
    }
}
