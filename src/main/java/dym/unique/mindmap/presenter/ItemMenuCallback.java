/*
 * Acts on a choice from an item's menu: choice 0 duplicates the stored mind map as a new row and
 * adds it to the list, choice 1 asks the presenter to confirm deleting the item at its position,
 * and any other choice does nothing.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

public final class ItemMenuCallback implements ItemSelectDialog.OnItemSelectListener {
    final StorageAreaPresenter presenter;
    final EditableThemeItem item;
    final int position;

    ItemMenuCallback(StorageAreaPresenter presenter, EditableThemeItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onItemSelected(int which) {
        if (which != 0) {
            if (which == 1) {
                this.presenter.confirmDelete(this.position, this.item);
            }
        } else {
            // The copy is read fresh from storage, its tag goes through copyImageDir, and it is
            // inserted as a new row.
            StoredRecord copy = StorageAreaPresenter.getRepository(this.presenter).findMindMap(this.item.getId());
            copy.imageDir =
                    StorageAreaPresenter.getRepository(this.presenter).copyImageDir(copy.imageDir);
            long id = StorageAreaPresenter.getRepository(this.presenter).insert(copy);
            // A failed insert returns -1 and is dropped without any message, so the list stays
            // unchanged.
            if (id != -1L) {
                StorageAreaPresenter.addRecord(this.presenter, id, copy);
            }
        }
    }
}
