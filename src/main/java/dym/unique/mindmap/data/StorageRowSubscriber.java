package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.db.StorageAreaTable;
import dym.unique.mindmap.model.StoredRecord;

import e.a.o;
import e.a.q;

import java.util.ArrayList;

final class StorageRowSubscriber<T> implements q {
    final int count;
    final int offset;

    StorageRowSubscriber(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void a(o it) {
        ArrayList arrayList = new ArrayList();
        for (StoredRecord holder : StorageAreaTable.getInstance().listStorageAreasWithRemark(this.offset, this.count)) {
            arrayList.add(new EditableThemeAdapter.EditableThemeItem(holder));
        }
        it.a(arrayList);
    }
}
