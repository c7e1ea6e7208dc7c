/*
 * Inserts 10000 test records for debugging, each a copy of the parsed user-guide record with the
 * title "0" through "9999". Each index is emitted after its insert, then the stream completes.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.UserGuideParser;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 批量插入任务
 */
final class InsertTask implements ObservableOnSubscribe<Integer> {

    /**
     * One shared instance serves every subscription.
     */
    public static final InsertTask instance;

    @Override
    public final void subscribe(final ObservableEmitter<Integer> emitter) {
        // The guide is parsed once, and the same record object is reused with only its title
        // changed on each pass.
        StoredRecord parseGuide = UserGuideParser.parseGuide();
        for (int i = 0; i < 10000; ++i) {
            parseGuide.title = String.valueOf(i);
            StorageAreaDao.getInstance().insertStorageArea(parseGuide);
            emitter.onNext(i);
        }
        emitter.onComplete();
    }

    static {
        instance = new InsertTask();
    }
}
