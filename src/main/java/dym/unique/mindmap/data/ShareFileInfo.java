/*
 * Describes a file to be shared, read from an Intent. It holds the file, an optional title and a
 * share flag. getName prefers a non-empty title and falls back to the file's name without its
 * extension. getName and getPath return the file only while it exists as a regular file; otherwise
 * they return null.
 */
package dym.unique.mindmap.data;

import android.content.Intent;
import android.text.TextUtils;

import dym.unique.mindmap.core.contract.FileInfoSource;

import kotlin.io.FilesKt;

import java.io.File;

/**
 * 分享文件数据
 */
public final class ShareFileInfo implements FileInfoSource {

    private File file;
    private String title;
    /**
     * This stays true until readIntent reads the "key_can_share" extra, which also defaults to
     * true.
     */
    private boolean canShare = true;

    @Override
    public boolean canShare() {
        return canShare;
    }

    @Override
    public String getName() {
        // For example, with an empty title and an existing "/x/plan.mindmap", the result is
        // "plan". If the file is missing, the result is null.
        return !TextUtils.isEmpty(title) ? title : hasFile() ? FilesKt.getNameWithoutExtension(file) : null;
    }

    @Override
    public String getPath() {
        return hasFile() ? file.getAbsolutePath() : null;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public boolean hasFile() {
        return file != null && file.exists() && file.isFile();
    }

    @Override
    public void readIntent(final Intent intent) {
        final String stringExtra = intent.getStringExtra("key_path");
        // The "key_path" extra is required, because new File throws NullPointerException when it
        // is absent.
        file = new File(stringExtra);
        title = intent.getStringExtra("key_title");
        canShare = intent.getBooleanExtra("key_can_share", true);
    }
}
