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
            builder.append("dataDir:" + (names != null ? names.length : 0));
        } else {
            builder.append("dataDir:NULL");
        }
        builder.append("\n\n");
        File file2 = new File(ImageFiles.getImageDirPath());
        if (file2.exists()) {
            File[] listFiles = file2.listFiles();
            if (listFiles == null) {
                listFiles = new File[0];
            }
            builder.append("imgDir:" + listFiles.length);
            if (!(listFiles.length == 0)) {
                builder.append("\n");
            }
            int length = listFiles.length;
            int i = 0;
            int i2 = 0;
            while (i < length) {
                File file3 = listFiles[i];
                int i3 = i2 + 1;
                if (file3.isDirectory()) {
                    String[] names = file3.list();
                    builder.append(file3.getName() + ':' + (names != null ? names.length : 0));
                } else {
                    builder.append(file3.getName() + ":NULL");
                }
                if (i2 < listFiles.length - 1) {
                    builder.append("\n");
                }
                i++;
                i2 = i3;
            }
        } else {
            builder.append("imgDir: NULL");
        }
        String sb = builder.toString();
        return sb;
    }
}
