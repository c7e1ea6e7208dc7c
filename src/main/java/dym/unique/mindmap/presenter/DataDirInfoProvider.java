/*
 * Builds a text snapshot of on-disk storage: the entry count of the mind map folder, then the
 * entry count of the image folder, followed by one "name:count" line per child. DebugPresenter
 * hands the shared INSTANCE, as a zero-argument function, to an AutoRefreshTextView, and each
 * invoke rescans both folders. For example, three map entries and image folders a (4 files) and b
 * (empty) give "dataDir:3", a blank line, "imgDir:2", "a:4", "b:0".
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.ImageFiles;
import dym.unique.mindmap.util.MindMapFiles;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class DataDirInfoProvider extends Lambda<String> implements Function0<String> {
    public static final DataDirInfoProvider INSTANCE = new DataDirInfoProvider();

    DataDirInfoProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder builder = new StringBuilder();
        File file = new File(MindMapFiles.getMindMapDirPath());
        if (file.exists()) {
            String[] names = file.list();
            // list() returns null when the path can't be listed, and that is counted as 0.
            builder.append("dataDir:" + (names != null ? names.length : 0));
        } else {
            builder.append("dataDir:NULL");
        }
        builder.append("\n\n");
        File imageDir = new File(ImageFiles.getImageDirPath());
        if (imageDir.exists()) {
            File[] listFiles = imageDir.listFiles();
            // An image folder that can't be listed is reported as "imgDir:0" instead of failing.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            builder.append("imgDir:" + listFiles.length);
            // The newline after the header is added only when children follow, so an empty folder
            // ends the text at "imgDir:0".
            if (!(listFiles.length == 0)) {
                builder.append("\n");
            }
            int length = listFiles.length;
            int index = 0;
            int position = 0;
            while (index < length) {
                File child = listFiles[index];
                int nextPosition = position + 1;
                // Subfolders show their entry count, while plain files show ":NULL".
                if (child.isDirectory()) {
                    String[] names = child.list();
                    builder.append(child.getName() + ':' + (names != null ? names.length : 0));
                } else {
                    builder.append(child.getName() + ":NULL");
                }
                // position always equals index here, so a separator follows every child except the
                // last and the text has no trailing newline.
                if (position < listFiles.length - 1) {
                    builder.append("\n");
                }
                index++;
                position = nextPosition;
            }
        } else {
            builder.append("imgDir: NULL");
        }
        return builder.toString();
    }
}
