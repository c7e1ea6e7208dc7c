package dym.unique.mindmap.contract.api;

import java.io.File;

public interface FileEditView extends BaseView<d.a.a.a.a_2> {
    void showToast(int msg);

    void showFile(File data);

    void showName(String name);

    void close();

    /**
     * Shows one file with its name and path. setEditable switches whether it can be edited.
     */
    void setEditable(boolean editable);

    void setPath(String path);
}
