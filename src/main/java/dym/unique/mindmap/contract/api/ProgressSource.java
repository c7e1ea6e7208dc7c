package dym.unique.mindmap.contract.api;

import io.reactivex.Observable;

public interface ProgressSource {
    /**
     * Reports progress of the two bulk tasks through separate streams. cancelProgress ends the
     * tracked work.
     */
    Observable<Integer> insertTestData();

    Observable<Integer> deleteBulk();

    void cancelProgress();
}
