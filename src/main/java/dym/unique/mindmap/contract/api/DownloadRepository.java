package dym.unique.mindmap.contract.api;

import io.reactivex.Single;

import java.io.File;

public interface DownloadRepository {
    String getUploadType();

    String getUploadPath();

    String getUploadName();

    /**
     * exportFile needs a password and an id on top of the type, path and name getters.
     */
    Single<File> exportFile(String extension, long size);
}
