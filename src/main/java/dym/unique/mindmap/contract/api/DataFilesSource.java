/*
 * Reactive source of file entries for the data files screen.
 */
package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;

import io.reactivex.Observable;

import java.util.List;

/**
 * The data files: every exported file and image, and deleting some of them.
 */
public interface DataFilesSource {
    Observable<ItemData> loadAllFiles();

    /**
     * Both methods return streams of single ItemData values rather than one list; deleteFiles
     * takes the batch to remove as a List.
     */
    Observable<ItemData> deleteFiles(List<ItemData> dataList);
}
