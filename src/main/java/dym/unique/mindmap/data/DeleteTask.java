/*
 * Fills the trash for testing with 10000 records. Each record is the parsed user-guide record,
 * titled by its index, inserted and then moved to the trash right away. Each index from 0 to 9999
 * is emitted, then the stream completes.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.UserGuideParser;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 批量删除任务
 */
final class DeleteTask implements ObservableOnSubscribe<Integer> {

    /**
     * One shared instance serves every subscription.
     */
    public static final DeleteTask instance;

    @Override
    public final void subscribe(final ObservableEmitter<Integer> emitter) {
        StoredRecord parseGuide = UserGuideParser.parseGuide();
        for (int i = 0; i < 10000; ++i) {
            parseGuide.title = String.valueOf(i);
            // The id returned by the insert is passed straight to moveToTrash.
            StorageAreaDao.getInstance().moveToTrash(StorageAreaDao.getInstance().insertStorageArea(parseGuide));
            emitter.onNext(i);
        }
        emitter.onComplete();
    }

    static {
        instance = new DeleteTask();
    }
}
