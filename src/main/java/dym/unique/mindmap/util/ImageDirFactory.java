package dym.unique.mindmap.util;

import dym.unique.mindmap.App;

import f.e.a.a_2;

import java.io.File;

/**
 * Resolves the private "image" directory. Context.getDir creates it when missing, and mode 0 is
 * MODE_PRIVATE.
 */
final class ImageDirFactory extends f.e.b.l<File> implements a_2<File> {
    public static final ImageDirFactory INSTANCE = new ImageDirFactory();

    ImageDirFactory() {
        super(0);
    }

    @Override
    public final File b() {
        return App.getContext().getDir("image", 0);
    }
}
