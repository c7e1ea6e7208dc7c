package dym.unique.mindmap.data;

import android.text.TextUtils;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.contract.api.TrashCanSource;
import dym.unique.mindmap.util.ImageFiles;

import io.reactivex.Single;

import java.util.List;

/**
 * 回收站记录数据
 */
public final class MindmapRecordModel implements TrashCanSource {

    /**
     * Removes expired trash rows, then deletes the image folder named by each removed row's
     * imageDir.
     */
    public static final void deleteExpiredItemsOf(MindmapRecordModel model) {
        model.deleteExpiredItems();
    }

    @Override
    public Single<List<ExpiringThemeAdapter.ExpiringThemeItem>> loadList(final boolean clearExpired, final int offset,
                                                    final int count) {
        // Nothing is read here. The page is loaded only when the returned Single is subscribed.
        return Single.create(new TrashCanPageSubscriber(this, clearExpired, offset, count));
    }

    @Override
    public void deleteById(final long id) {
        TimedRecord takeTrashItem = TrashCanDao.getInstance().takeTrashItem(id);
        // A record with an empty imageDir has no image folder, so only the row is taken out.
        if (!TextUtils.isEmpty(takeTrashItem.imageDir)) {
            ImageFiles.deleteImageDir(takeTrashItem.imageDir);
        }
    }

    @Override
    public void restoreItem(final long id) {
        TrashCanDao.getInstance().restoreFromTrash(id);
    }

    private final void deleteExpiredItems() {
        // The rows come out first. The returned records' imageDir fields name the folders to delete.
        for (TimedRecord expired : TrashCanDao.getInstance().removeExpiredTrash()) {
            ImageFiles.deleteImageDir(expired.imageDir);
        }
    }
}
