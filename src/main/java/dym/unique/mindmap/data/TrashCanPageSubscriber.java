package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.db.TrashCanTable;
import dym.unique.mindmap.model.TimedRecord;

import e.a.o;
import e.a.q;

import java.util.ArrayList;

final class TrashCanPageSubscriber<T> implements q {
    final int count;
    final boolean needClear;
    final int offset;
    final MindmapRecordModel model;

    TrashCanPageSubscriber(MindmapRecordModel mindmapRecordModel, boolean needClear, int offset, int count) {
        this.model = mindmapRecordModel;
        this.needClear = needClear;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void a(o it) {
        if (this.needClear) {
            MindmapRecordModel.deleteAllFilesOf(this.model);
        }
        ArrayList arrayList = new ArrayList();
        for (TimedRecord holder : TrashCanTable.getInstance().listTrashItemsWithRemark(this.offset, this.count)) {
            arrayList.add(new ExpiringThemeAdapter.ExpiringThemeItem(holder));
        }
        it.a(arrayList);
    }
}
