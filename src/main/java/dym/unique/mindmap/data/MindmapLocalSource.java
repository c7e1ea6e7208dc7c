package dym.unique.mindmap.data;

import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.contract.api.TrashCanOldSource;
import dym.unique.mindmap.util.ImageFiles;

import java.util.List;

/**
 * 思维导图本地数据
 */
public final class MindmapLocalSource implements TrashCanOldSource {
    @Override
    public List<TimedRecord> queryRange(final int offset, final int count) {
        return TrashCanDao.getInstance().listTrashItems(offset, count);
    }

    @Override
    public void clearExpired() {
        // Expired rows are removed first. Each returned record's imageDir names an image folder to
        // delete.
        for (TimedRecord expired : TrashCanDao.getInstance().removeExpiredTrash()) {
            ImageFiles.deleteImageDir(expired.imageDir);
        }
    }

    @Override
    public void deleteItem(final long id) {
        // The record leaves the trash table, then the folder named by its imageDir is deleted.
        TimedRecord trashItem = TrashCanDao.getInstance().takeTrashItem(id);
        ImageFiles.deleteImageDir(trashItem.imageDir);
    }

    @Override
    public void restoreItem(final long id) {
        TrashCanDao.getInstance().restoreFromTrash(id);
    }
}
