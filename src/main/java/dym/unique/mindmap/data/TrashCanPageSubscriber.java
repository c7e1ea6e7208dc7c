package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.TimedRecord;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;

final class TrashCanPageSubscriber implements SingleOnSubscribe {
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
    public final void subscribe(SingleEmitter it) {
        if (this.needClear) {
            MindmapRecordModel.deleteExpiredItemsOf(this.model);
        }
        ArrayList arrayList = new ArrayList();
        for (TimedRecord holder : TrashCanDao.getInstance().listTrashItemsWithRemark(this.offset, this.count)) {
            arrayList.add(new ExpiringThemeAdapter.ExpiringThemeItem(holder));
        }
        it.onSuccess(arrayList);
    }
}
