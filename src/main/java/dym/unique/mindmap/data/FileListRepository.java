/*
 * Lists and deletes files as cold Observables. Each subscription to loadAllFiles reruns the shared
 * FileScanner. deleteFiles wraps the given list in a new FileDeleter.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.contract.api.DataFilesSource;

import io.reactivex.Observable;

import java.util.List;

public final class FileListRepository implements DataFilesSource {
    @Override
    public Observable<ItemData> loadAllFiles() {
        return Observable.create(FileScanner.instance);
    }

    @Override
    public Observable<ItemData> deleteFiles(final List<ItemData> dataList) {
        return Observable.create(new FileDeleter(dataList));
    }
}
