/*
 * Holds one fixed file path, built from the app's mind-map storage directory.
 */
package dym.unique.mindmap.config;

public final class FilePaths {

    /**
     * The one screen-share image: IntentDataSource copies the shared picture here and the local
     * server sends it.
     */
    public static final String SHARED_FILE_PATH = StoragePaths.mindMapDir + ".screen_share";
}
