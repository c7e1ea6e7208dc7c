/*
 * Data operations for the debug screen: inserts are reported as Integer streams, and the
 * preference wipe returns nothing.
 */
package dym.unique.mindmap.contract.api;

import io.reactivex.Observable;

public interface DebugDataSource {
    /**
     * Reports progress of the two bulk tasks through separate streams. clearPreferences wipes
     * every preference and does not stop a running task.
     */
    Observable<Integer> insertTestData();

    Observable<Integer> insertTrashData();

    void clearPreferences();
}
