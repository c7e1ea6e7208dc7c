package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.transform.ViewTransform;

import java.io.File;

/**
 * Storage contract for mind map records: load by id, update single fields by id, and copy, move or
 * save files.
 */
public interface MindMapStorage {
    MindNode loadNode(String content);

    void deleteById(long id);

    e.a.n<StoredRecord> loadRecord(long id);

    void updateStatus(long id, int status);

    void updateTitle(long id, String title);

    File saveImage(String title, Bitmap bitmap);

    String copyUri(Context context, Uri uri, String extension);

    void updateContent(long id, String data);

    /**
     * Takes its value as a String, like updateContent, not as a number.
     */
    void updateTime(long id, String data);

    void updateRemark(long id, String remark);

    File saveFile(String messages, String content);

    /**
     * The transform is loaded by record id, separately from the record itself.
     */
    e.a.n<ViewTransform> loadTransform(long id);

    void copyFile(String uri, String path);

    String getCacheDir();

    void moveFile(String uri, String path);
}
