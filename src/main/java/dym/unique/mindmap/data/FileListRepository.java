package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.contract.api.DataFilesSource;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class FileListRepository implements DataFilesSource {
    @Override
    public Observable<ItemData> loadAllFiles() {
        // The full scan reruns on every subscription, on whatever scheduler the caller subscribes
        // on.
        Observable<ItemData> observable = Observable.create((ObservableOnSubscribe) FileScanner.instance);
        return observable;
    }

    @Override
    public Observable<ItemData> deleteFiles(final List<ItemData> dataList) {
        // Nothing is deleted until subscription. Only items actually removed are emitted.
        Observable<ItemData> observable = Observable.create((ObservableOnSubscribe) new FileDeleter(dataList));
        return observable;
    }
}
