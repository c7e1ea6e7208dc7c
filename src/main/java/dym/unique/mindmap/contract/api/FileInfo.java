package dym.unique.mindmap.contract.api;

import android.content.Intent;

import java.io.File;

/**
 * Wraps a File with its path and name, directory and hidden flags, and opening through an Intent.
 */
public interface FileInfo {
    File getFile();

    String getPath();

    String getName();

    boolean isDirectory();

    boolean isHidden();

    void openWith(Intent intent);
}
