package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.db.EditorStateDao;
import dym.unique.mindmap.db.StorageAreaTable;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.contract.api.MindMapRepository;
import dym.unique.mindmap.util.ImageFiles;

import e.a.n;

import java.io.File;
import java.util.List;

public final class StorageRepository implements MindMapRepository {
    @Override
    public long insert(StoredRecord holder) {
        return StorageAreaTable.getInstance().insertStorageArea(holder);
    }

    @Override
    public n<List<EditableThemeAdapter.EditableThemeItem>> getPage(int i, int i2) {
        n single = n.a(new StorageRowSubscriber(i, i2));
        return single;
    }

    @Override
    public String exportImages(String id) {
        if (id == null) {
            return null;
        }
        File subDir = ImageFiles.getImageSubDir(id);
        if (subDir != null) {
            File[] fileArr = null;
            File[] listFiles = subDir.listFiles();
            if (listFiles != null) {
                if (!(listFiles.length == 0)) {
                    fileArr = listFiles;
                }
                if (fileArr != null) {
                    File tempImageFile = ImageFiles.createTempImageFile();
                    if (tempImageFile != null) {
                        for (File file : listFiles) {
                            String name = tempImageFile.getName();
                            ImageFiles.moveImage(name, id, file.getName());
                        }
                        return tempImageFile.getName();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void deleteMindMap(long id) {
        StorageAreaTable.getInstance().moveToTrash(id);
        EditorStateDao.INSTANCE.deleteState(id);
    }

    @Override
    public StoredRecord findMindMap(long id) {
        StoredRecord storedRecord = StorageAreaTable.getInstance().getRow(id);
        return storedRecord;
    }
}
