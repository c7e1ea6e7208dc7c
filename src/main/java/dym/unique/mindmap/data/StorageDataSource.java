/*
 * Backs the StorageAreaOldSource contract with synchronous StorageAreaDao and EditorStateDao calls
 * on the caller's thread, returning plain lists rather than reactive types. Deleting a map moves
 * it to the trash and drops its saved editor state together. copyImageDir duplicates a map's image
 * folder into a newly created one, so a copied map has images of its own.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.db.EditorStateDao;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.contract.api.StorageAreaOldSource;
import dym.unique.mindmap.util.FileUtils;
import dym.unique.mindmap.util.ImageFiles;

import java.io.File;
import java.util.List;

public final class StorageDataSource implements StorageAreaOldSource {
    @Override
    public long insert(StoredRecord holder) {
        return StorageAreaDao.getInstance().insertStorageArea(holder);
    }

    @Override
    public String copyImageDir(String sourceDir) {
        // Returns null in three cases: there is no image subfolder, its listing is empty or
        // unreadable, or a new folder can't be created. Otherwise it returns the name of the new
        // folder.
        File subDir = ImageFiles.getImageSubDir(sourceDir);
        if (subDir != null) {
            File[] listFiles = subDir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                File imageDir = ImageFiles.createImageDir();
                if (imageDir == null) {
                    return null;
                }
                for (File file : listFiles) {
                    // same name, so the copied map's nodes still find their images
                    FileUtils.copyFile(file, ImageFiles.getImageFile(imageDir.getName(), file.getName()));
                }
                return imageDir.getName();
            }
        }
        return null;
    }

    @Override
    public List<StoredRecord> getPage(int offset, int count) {
        return StorageAreaDao.getInstance().listStorageAreas(offset, count);
    }

    @Override
    public void deleteById(long id) {
        // Both calls use the same id, so the editor state is removed even though the record itself
        // only moves to the trash.
        StorageAreaDao.getInstance().moveToTrash(id);
        EditorStateDao.INSTANCE.deleteState(id);
    }

    @Override
    public StoredRecord getRow(long id) {
        return StorageAreaDao.getInstance().getStorageArea(id);
    }
}
