/*
 * Persistence contract for mind maps keyed by a long id: parsing and saving node trees as JSON,
 * updating title, mode, remark and image directory, and managing image files by directory and
 * name. The two load methods return RxJava Singles, so their results arrive asynchronously; the
 * other calls return directly.
 */
package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.transform.ViewTransform;

import io.reactivex.Single;

import java.io.File;

public interface MindMapStorage {
    MindNode parseTree(String json);

    void deleteMindmap(long id);

    Single<StoredRecord> loadMindmap(long id);

    void updateMode(long id, int mode);

    void updateTitle(long id, String title);

    File saveBitmap(String title, Bitmap bitmap);

    String importImage(Context context, Uri uri, String imageDir);

    void updateImageDir(long id, String imageDir);

    /**
     * Takes its value as a String, like updateImageDir, not as a number.
     */
    void saveEditorState(long id, String state);

    void updateRemark(long id, String remark);

    void saveTree(String fileName, String json);

    /**
     * Unlike saveEditorState, which takes a String, this yields a ViewTransform wrapped in a
     * Single.
     */
    Single<ViewTransform> loadEditorState(long id);

    void deleteImage(String imageDir, String imageName);

    String createImageDir();

    File getImageFile(String imageDir, String imageName);
}
