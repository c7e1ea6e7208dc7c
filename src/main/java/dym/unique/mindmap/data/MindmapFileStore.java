/*
 * Storage layer for the mind-map editor. Image folders and files go through ImageFiles, and record
 * fields and the trash go through StorageAreaDao. The editor's view state is stored through
 * EditorStateDao and read back as ViewTransform JSON. Tree text is parsed by TreeNodeJson, and
 * exported bitmaps are written as PNGs. The two loads are wrapped in Single, so their DAO reads
 * happen on subscription rather than when the method is called.
 */
package dym.unique.mindmap.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import dym.unique.mindmap.config.StoragePaths;
import dym.unique.mindmap.db.EditorStateDao;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.error.AppError;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.contract.api.MindMapStorage;
import dym.unique.mindmap.transform.ViewTransform;
import dym.unique.mindmap.util.FileUtils;
import dym.unique.mindmap.util.ImageFiles;
import dym.unique.mindmap.util.TreeNodeJson;
import dym.unique.mindmap.util.ViewUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 思维导图文件存储
 */
public final class MindmapFileStore implements MindMapStorage {
    @Override
    public String createImageDir() {
        File imageDir = ImageFiles.createImageDir();
        // Returns only the new folder's name, null when none could be created.
        return imageDir == null ? null : imageDir.getName();
    }

    @Override
    public File getImageFile(final String imageDir, final String path) {
        return ImageFiles.getImageFile(imageDir, path);
    }

    @Override
    public String importImage(final Context context, final Uri source, final String oldPath) {
        // A null source returns null without touching ImageFiles.
        String name = null;
        if (source == null) {
            return name;
        }
        else {
            // The old image path goes along with the copy. A null result means the copy failed,
            // and the caller then gets null.
            File copyUriToImage = ImageFiles.copyUriToImage(context, source, oldPath);
            if (copyUriToImage != null) {
                // Only the file name is returned, not the full path. Callers resolve it through
                // getImageFile together with the image folder.
                name = copyUriToImage.getName();
            }
            return name;
        }
    }

    @Override
    public MindNode parseTree(final String data) {
        return TreeNodeJson.parseTreeNode(data);
    }

    @Override
    public void deleteMindmap(final long id) {
        // The record goes to the trash rather than being erased, and its saved editor state is
        // dropped. The record's image folder is left alone here.
        StorageAreaDao.getInstance().moveToTrash(id);
        EditorStateDao.INSTANCE.deleteState(id);
    }

    @Override
    public void updateMode(final long id, final int mode) {
        StorageAreaDao.getInstance().updateMode(id, mode);
    }

    @Override
    public void updateTitle(final long id, final String theme) {
        // The new title is stored through updateTheme.
        StorageAreaDao.getInstance().updateTheme(id, theme);
    }

    @Override
    public void deleteImage(final String imageDir, final String path) {
        // A null or empty path means there is no image, so nothing is deleted.
        if (!TextUtils.isEmpty(path)) {
            ImageFiles.deleteImage(imageDir, path);
        }
    }

    @Override
    public Single<StoredRecord> loadMindmap(final long mindId) {
        // A null record from the DAO reaches subscribers as an error, because RxJava 2 does not
        // accept null values.
        return Single.create((SingleOnSubscribe<StoredRecord>) emitter -> emitter.onSuccess(StorageAreaDao.getInstance().getStorageArea(mindId)));
    }

    @Override
    public void saveEditorState(final long mindId, final String editorState) {
        // Stores editorState as the editor state of mindId, the same state loadEditorState parses as
        // ViewTransform JSON.
        EditorStateDao.INSTANCE.saveState(mindId, editorState);
    }

    @Override
    public void saveTree(final String fileName, final String mapJson) {
        // Overwrites the map file fileName with mapJson; no row changes.
        StorageAreaDao.getInstance().saveMindMapFile(fileName, mapJson);
    }

    @Override
    public Single<ViewTransform> loadEditorState(final long mindId) {
        return Single.create((SingleOnSubscribe<ViewTransform>) emitter -> {
            // fastjson returns null for null or empty text, which happens when no state was ever
            // saved for this id.
            ViewTransform parseObject = JSON.parseObject(EditorStateDao.INSTANCE.loadState(mindId), ViewTransform.class);
            if (parseObject != null) {
                emitter.onSuccess(parseObject);
            }
            else {
                // A missing state is reported as AppError, so subscribers must handle the error
                // path.
                emitter.onError(new AppError());
            }
        });
    }

    @Override
    public void updateImageDir(final long mindId, final String imageDir) {
        StorageAreaDao.getInstance().updateImageDir(mindId, imageDir);
    }

    @Override
    public void updateRemark(final long mindId, final String remark) {
        // Writes remark as the record's remark.
        StorageAreaDao.getInstance().updateRemark(mindId, remark);
    }

    @Override
    public File saveBitmap(final String name, final Bitmap bitmap) {
        File file = null;

        // The directory is only checked here. The file itself comes from createUniqueFile below.
        final File ensureDirectoryFile = FileUtils.ensureDirectoryFile(StoragePaths.mindMapDir);
        if (ensureDirectoryFile == null) {
            return null;
        }
        else {
            // Unlike BitmapFileSaver, the target path is not fixed: it comes from
            // FileUtils.createUniqueFile for name + ".png" in the mind-map directory.
            final File uniqueFile = FileUtils.createUniqueFile(StoragePaths.mindMapDir, name + ".png");
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(uniqueFile);
                // PNG is lossless, so the quality argument of 0 has no effect on the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                outputStream.flush();

                // The file is set only after the flush succeeds, so any exception leaves the
                // result null.
                file = uniqueFile;
            }
            catch (Exception ex) {
                PushHelper.reportCrash(ex);
                // A partly written file is removed so that no broken PNG is left in the folder.
                if (uniqueFile != null && uniqueFile.exists()) {
                    uniqueFile.delete();
                }
            }
            finally {
                ViewUtils.closeQuietly(outputStream);
            }

            // 无论保存成功与否都回收位图
            if (!bitmap.isRecycled()) {
                // The bitmap is recycled on both success and failure, so the caller must not draw
                // or reuse it after this call.
                bitmap.recycle();
            }
            return file;
        }
    }
}
