package dym.unique.mindmap.config;

import dym.unique.mindmap.server.ScreenShareController;

public final class FilePaths {

    /**
     * The one screen-share image: IntentDataSource copies the shared picture here and the local
     * server sends it.
     */
    public static final String SHARED_FILE_PATH = ScreenShareController.SHARE_KEY;
}
