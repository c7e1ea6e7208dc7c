/*
 * Imports a mind map from a Uri with a password, inside a Single that does the work on
 * subscription. MindMapBackup is tried first. If its result is -1 or lower, FileDecryptor reads
 * the same Uri with the same password, and its result is emitted instead.
 */
package dym.unique.mindmap.data;

import android.content.Context;
import android.net.Uri;

import dym.unique.mindmap.backup.FileDecryptor;
import dym.unique.mindmap.backup.MindMapBackup;
import dym.unique.mindmap.contract.api.ImportRepository;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public final class MindmapImporter implements ImportRepository {
    @Override
    public Single<Long> importMindmap(final Context context, final String password,
                                                   final Uri uri) {
        return Single.create((SingleOnSubscribe<Long>) emitter -> {
            long importMindMap = new MindMapBackup().importMindMap(context, password, uri);
            long result;
            // 第一种方式导入失败时换用另一种方式
            if (importMindMap <= -1) {
                result = new FileDecryptor().decryptFile(context, password, uri);
            }
            else {
                result = importMindMap;
            }
            emitter.onSuccess(result);
        });
    }

    @Override
    public String getPlainKey() {
        return "0000";
    }
}
