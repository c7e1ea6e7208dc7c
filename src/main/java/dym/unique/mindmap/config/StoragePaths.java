/*
 * Builds the MindMap folder path, ending in a slash, under external storage.
 */
package dym.unique.mindmap.config;

import android.os.Environment;

public final class StoragePaths {

    public static final String mindMapDir = Environment.getExternalStorageDirectory() + "/MindMap/";
}
