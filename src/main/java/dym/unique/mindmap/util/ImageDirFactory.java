/*
 * Supplies the app's image directory to the lazy field in ImageFiles. The directory is therefore
 * looked up on first use, when App's context is available.
 */
package dym.unique.mindmap.util;

import android.content.Context;

import dym.unique.mindmap.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * Resolves the private "image" directory. Context.getDir creates it when missing.
 */
final class ImageDirFactory extends Lambda<File> implements Function0<File> {
    public static final ImageDirFactory INSTANCE = new ImageDirFactory();

    ImageDirFactory() {
        super(0);
    }

    @Override
    public final File invoke() {
        return App.getContext().getDir("image", Context.MODE_PRIVATE);
    }
}
