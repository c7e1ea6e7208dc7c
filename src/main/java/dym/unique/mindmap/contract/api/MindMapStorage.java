package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.transform.ViewTransform;

import io.reactivex.Single;

import java.io.File;

/**
 * Storage contract for mind map records: load by id, update single fields by id, and copy, move or
 * save files.
 */
public interface MindMapStorage {
    MindNode getMetaData(String content);

    void deleteMindmap(long id);

    Single<StoredRecord> loadMindmap(long id);

    void updateLevel(long id, int status);

    void updateTitle(long id, String title);

    File saveBitmap(String title, Bitmap bitmap);

    String importFileName(Context context, Uri uri, String extension);

    void updateContent(long id, String data);

    /**
     * Takes its value as a String, like updateContent, not as a number.
     */
    void updateFileName(long id, String data);

    void removeContent(long id, String remark);

    void updateFileRecord(String messages, String content);

    /**
     * The transform is loaded by record id, separately from the record itself.
     */
    Single<ViewTransform> loadMeta(long id);

    void copyFile(String uri, String path);

    String getCacheDir();

    File getFileFor(String uri, String path);
}
