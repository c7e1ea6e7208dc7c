/*
 * Implements StorageAreaSource over the same DAOs as StorageDataSource. Pages, however, come back
 * as an RxJava Single built around StorageRowSubscriber, so the database query runs only when that
 * Single is subscribed, on whatever scheduler the subscriber picks. Insert, lookup and delete run
 * synchronously on the calling thread, and delete both trashes the record and removes its editor
 * state. copyImageDir clones a map's image folder into a new folder and returns that folder's
 * name.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.db.EditorStateDao;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.core.contract.StorageAreaSource;
import dym.unique.mindmap.util.FileUtils;
import dym.unique.mindmap.util.ImageFiles;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

public final class StorageRepository implements StorageAreaSource {
    @Override
    public long insert(StoredRecord holder) {
        return StorageAreaDao.getInstance().insertStorageArea(holder);
    }

    @Override
    public Single<List<EditableThemeAdapter.EditableThemeItem>> getPage(int offset, int count) {
        // Nothing is read here; every subscription runs a fresh query with the given offset and
        // count.
        return Single.create(new StorageRowSubscriber(offset, count));
    }

    @Override
    public String copyImageDir(String id) {
        // A null id returns null before ImageFiles is consulted at all.
        if (id == null) {
            return null;
        }
        File subDir = ImageFiles.getImageSubDir(id);
        if (subDir != null) {
            File[] fileArr = null;
            File[] listFiles = subDir.listFiles();
            if (listFiles != null) {
                // fileArr stays null for an empty listing, so an empty folder returns null just
                // like a missing one, and no empty new folder is created.
                if (!(listFiles.length == 0)) {
                    fileArr = listFiles;
                }
                if (fileArr != null) {
                    File imageDir = ImageFiles.createImageDir();
                    if (imageDir != null) {
                        for (File file : listFiles) {
                            String name = imageDir.getName();
                            // same name, so the copied map's nodes still find their images
                            FileUtils.copyFile(file, ImageFiles.getImageFile(name, file.getName()));
                        }
                        return imageDir.getName();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void deleteMindMap(long id) {
        StorageAreaDao.getInstance().moveToTrash(id);
        EditorStateDao.INSTANCE.deleteState(id);
    }

    @Override
    public StoredRecord findMindMap(long id) {
        return StorageAreaDao.getInstance().getStorageArea(id);
    }
}
