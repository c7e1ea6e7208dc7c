/*
 * Export repository. exportFile runs MindMapBackup.exportMindMap for the given password and record
 * id only on subscription, then emits the returned file. newKey makes a random four-character
 * string.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.backup.MindMapBackup;
import dym.unique.mindmap.contract.api.ExportRepository;
import dym.unique.mindmap.util.RandomStrings;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public final class FileExporter implements ExportRepository {

    @Override
    public Single<File> exportFile(final String password, final long id) {
        return Single.create((SingleOnSubscribe<File>) emitter -> {
            // RxJava 2 does not accept null values, so a null file from exportMindMap reaches
            // subscribers as an error rather than a success.
            emitter.onSuccess(new MindMapBackup().exportMindMap(password, id));
        });
    }

    @Override
    public String getPlainKey() {
        return "0000";
    }

    @Override
    public String newKey() {
        return RandomStrings.randomString(4);
    }

    @Override
    public String getPlainKeyText() {
        return "----";
    }
}
