/*
 * readIntent loads the file details from an Intent, and the getters and the hasFile and canShare
 * checks then report on that file.
 */
package dym.unique.mindmap.core.contract;

import android.content.Intent;

import java.io.File;

/**
 * Wraps a File with its path and name, whether it exists and may be shared, read from an Intent.
 */
public interface FileInfoSource {
    File getFile();

    String getPath();

    String getName();

    boolean hasFile();

    boolean canShare();

    void readIntent(Intent intent);
}
