/*
 * Loads one page of trash items when its Single is subscribed, wrapping each TimedRecord as an
 * ExpiringThemeItem. When clearExpired is set, it first purges expired entries through
 * MindmapRecordModel.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.TimedRecord;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;

final class TrashCanPageSubscriber implements SingleOnSubscribe {
    final int count;
    final boolean clearExpired;
    final int offset;
    final MindmapRecordModel model;

    TrashCanPageSubscriber(MindmapRecordModel mindmapRecordModel, boolean clearExpired, int offset, int count) {
        this.model = mindmapRecordModel;
        this.clearExpired = clearExpired;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        // The purge runs before the query, so the page is filled without items that were just
        // deleted.
        if (this.clearExpired) {
            MindmapRecordModel.deleteExpiredItemsOf(this.model);
        }
        ArrayList arrayList = new ArrayList();
        // offset and count apply to the trash as it stands after any purge, so paging positions
        // shift when items were removed.
        for (TimedRecord holder : TrashCanDao.getInstance().listTrashItemsWithRemark(this.offset, this.count)) {
            arrayList.add(new ExpiringThemeAdapter.ExpiringThemeItem(holder));
        }
        it.onSuccess(arrayList);
    }
}
