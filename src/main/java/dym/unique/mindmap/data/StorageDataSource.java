package dym.unique.mindmap.data;

import dym.unique.mindmap.db.EditorStateDao;
import dym.unique.mindmap.db.StorageAreaTable;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.contract.api.NodeRepository;
import dym.unique.mindmap.util.ImageFiles;

import java.io.File;
import java.util.List;

public final class StorageDataSource implements NodeRepository {
    @Override
    public long insert(StoredRecord holder) {
        return StorageAreaTable.getInstance().insertStorageArea(holder);
    }

    @Override
    public String findNodeByName(String myName) {
        File subDir = ImageFiles.getImageSubDir(myName);
        if (subDir != null) {
            File[] listFiles = subDir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                File tempImageFile = ImageFiles.createTempImageFile();
                if (tempImageFile == null) {
                    return null;
                }
                for (File file : listFiles) {
                    ImageFiles.moveImage(tempImageFile.getName(), myName, file.getName());
                }
                return tempImageFile.getName();
            }
        }
        return null;
    }

    @Override
    public List<StoredRecord> getPage(int offset, int count) {
        return StorageAreaTable.getInstance().listStorageAreas(offset, count);
    }

    @Override
    public void delete(long id) {
        StorageAreaTable.getInstance().moveToTrash(id);
        EditorStateDao.INSTANCE.deleteState(id);
    }

    @Override
    public StoredRecord getRow(long id) {
        return StorageAreaTable.getInstance().getRow(id);
    }
}
