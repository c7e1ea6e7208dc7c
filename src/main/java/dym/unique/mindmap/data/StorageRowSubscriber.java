/*
 * Runs one page query of storage areas with their remarks when its Single is subscribed. Each row
 * is wrapped as an EditableThemeItem, and offset and count pass unchanged to
 * listStorageAreasWithRemark.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;

final class StorageRowSubscriber implements SingleOnSubscribe {
    final int count;
    final int offset;

    StorageRowSubscriber(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        ArrayList arrayList = new ArrayList();
        for (StoredRecord holder : StorageAreaDao.getInstance().listStorageAreasWithRemark(this.offset, this.count)) {
            arrayList.add(new EditableThemeAdapter.EditableThemeItem(holder));
        }
        // An empty page still succeeds with an empty list. An exception from the DAO escapes
        // subscribe, and Single.create reports it to the subscriber as an error.
        it.onSuccess(arrayList);
    }
}
