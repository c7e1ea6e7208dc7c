/*
 * Key handling and file export for sharing a record; exportFile works asynchronously through an
 * RxJava Single that yields a File.
 */
package dym.unique.mindmap.contract.api;

import io.reactivex.Single;

import java.io.File;

public interface ExportRepository {
    String getPlainKeyText();

    String newKey();

    String getPlainKey();

    /**
     * exportFile takes the key to encode with and the record id. The getters give a new random
     * key, the plain key, and the text shown for the plain key.
     */
    Single<File> exportFile(String key, long id);
}
