/*
 * Deletes the listed files when subscribed. It emits only the items whose file was actually
 * removed, so observers can drop exactly those entries.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

final class FileDeleter implements ObservableOnSubscribe<ItemData> {

    /**
     * This is a raw List. Elements are cast to ItemData during iteration, so any other element
     * type throws ClassCastException.
     */
    final List files;

    FileDeleter(final List dataList) {
        this.files = dataList;
    }

    @Override
    public final void subscribe(ObservableEmitter<ItemData> emitter) {
        final List files = this.files;
        for (final ItemData itemData : ((Iterable<? extends ItemData>) files)) {
            // 只发送删除成功的文件
            if (new File(itemData.getPath()).delete()) {
                emitter.onNext(itemData);
            }
        }
        // The stream completes even when no file could be deleted.
        emitter.onComplete();
    }
}
