/*
 * Lists files for the file screen in two passes and then completes. The first pass emits the PNG
 * files directly inside the mind-map directory as IMG items, without descending into subfolders.
 * The second pass walks the whole external storage breadth-first and emits every .mindmap file as
 * a DATA item. All of this runs synchronously inside subscribe, so the subscriber's scheduler
 * decides the thread, and a large storage tree makes the stream slow to complete.
 */
package dym.unique.mindmap.data;

import android.os.Environment;

import dym.unique.mindmap.adapter.FileListAdapter.ItemData;
import dym.unique.mindmap.adapter.FileListAdapter.ItemType;
import dym.unique.mindmap.config.StoragePaths;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

final class FileScanner implements ObservableOnSubscribe<ItemData> {

    public static final FileScanner instance;

    @Override
    public final void subscribe(final ObservableEmitter<ItemData> emitter) {
        // 先扫描思维导图目录下的 png 图片
        String mindMapDir = StoragePaths.mindMapDir;
        // listFiles returns null when the directory is missing or unreadable. The empty array
        // makes the loop below do nothing.
        File[] listFiles = new File(mindMapDir).listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        }
        for (final File file : listFiles) {
            if (file.isFile()) {
                final String fileName = file.getName();
                // The suffix match is case-sensitive, so "map.PNG" is skipped.
                if (StringsKt.endsWith(fileName, ".png", false)) {
                    final ItemType img = ItemType.IMG;
                    // For example, "map.png" is listed with the name "map" and its absolute path.
                    String name = FilesKt.getNameWithoutExtension(file);
                    String absolutePath = file.getAbsolutePath();
                    emitter.onNext(new ItemData(img, name, absolutePath, false, 8, null));
                }
            }
        }
        // 再逐层遍历整个外部存储查找 .mindmap 文件
        Queue<File> queue = new LinkedList<>();
        queue.add(Environment.getExternalStorageDirectory());
        // Directories are expanded as they come off the queue and their children are appended to
        // its end. No depth limit applies, so every readable folder is visited.
        while (!queue.isEmpty()) {
            final File file = queue.poll();
            if (file != null) {
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    // An unreadable directory contributes no children rather than stopping the
                    // walk.
                    if (children == null) {
                        children = new File[0];
                    }
                    CollectionsKt.addAll(queue, children);
                }
                else {
                    final String fileName = file.getName();
                    // Anything that is neither a directory nor a case-sensitive ".mindmap" match
                    // is skipped. This includes the PNGs already emitted in the first pass.
                    if (!StringsKt.endsWith(fileName, ".mindmap", false)) {
                        continue;
                    }
                    final ItemType data = ItemType.DATA;
                    String name = FilesKt.getNameWithoutExtension(file);
                    String absolutePath = file.getAbsolutePath();
                    emitter.onNext(new ItemData(data, name, absolutePath, false, 8, null));
                }
            }
        }
        emitter.onComplete();
    }

    static {
        instance = new FileScanner();
    }

}
