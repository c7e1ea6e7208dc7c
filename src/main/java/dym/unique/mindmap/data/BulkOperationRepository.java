package dym.unique.mindmap.data;

import dym.unique.mindmap.contract.api.DebugDataSource;
import dym.unique.mindmap.prefs.SettingsReset;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public final class BulkOperationRepository implements DebugDataSource {

    @Override
    public void clearPreferences() {
        // Only clears a setting. It does not dispose a running bulk task.
        SettingsReset.clear2();
    }

    @Override
    public Observable<Integer> insertTestData() {
        // Both tasks are shared instances, and each subscription reruns all 10000 iterations.
        Observable<Integer> observable = Observable.create((ObservableOnSubscribe)InsertTask.instance);
        return observable;
    }

    @Override
    public Observable<Integer> insertTrashData() {
        Observable<Integer> observable = Observable.create((ObservableOnSubscribe)DeleteTask.instance);
        return observable;
    }
}
