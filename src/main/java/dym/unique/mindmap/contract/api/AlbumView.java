/*
 * The album screen's view as its presenter sees it: toasts by string id, a share dialog for a
 * File, a title, closing, and the image path shown.
 */
package dym.unique.mindmap.contract.api;

import java.io.File;

public interface AlbumView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showToast(int msg);

    void showShareDialog(File data);

    void showTitle(String name);

    void close();

    /**
     * Shows one image with its title. setCanShare switches whether it can be shared.
     */
    void setCanShare(boolean canShare);

    void setImagePath(String path);
}
