package dym.unique.mindmap.contract.api;

import java.io.File;

public interface DownloadRepository {
    String getUploadType();

    String getUploadPath();

    String getUploadName();

    /**
     * download needs an extension and a size on top of the type, path and name getters.
     */
    e.a.n<File> download(String extension, long size);
}
