package dym.unique.mindmap.contract.api;

import java.io.File;

public interface FileEditView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showToast(int msg);

    void showFile(File data);

    void setName(String name);

    void close();

    /**
     * Shows one file with its name and path. setCanShare switches whether it can be shared.
     */
    void setCanShare(boolean canShare);

    void setPath(String path);
}
