/*
 * Debug operations: one resets every setting, and two build cold Observables. Each Observable runs
 * a ten-thousand-record bulk task on every subscription and emits the loop index as progress.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.contract.api.DebugDataSource;
import dym.unique.mindmap.prefs.SettingsReset;

import io.reactivex.Observable;

public final class BulkOperationRepository implements DebugDataSource {

    @Override
    public void clearPreferences() {
        SettingsReset.resetAll();
    }

    @Override
    public Observable<Integer> insertTestData() {
        return Observable.create(InsertTask.instance);
    }

    @Override
    public Observable<Integer> insertTrashData() {
        // The trash data comes from DeleteTask, which inserts each record and then moves it to the
        // trash.
        return Observable.create(DeleteTask.instance);
    }
}
