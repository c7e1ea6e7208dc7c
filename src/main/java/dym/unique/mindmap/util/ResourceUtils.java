/*
 * Reads colors, strings, assets and files, using App's application context where one is needed, so
 * callers do not pass a Context.
 */
package dym.unique.mindmap.util;

import androidx.core.content.ContextCompat;

import dym.unique.mindmap.App;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceUtils {
    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getContext(), colorId);
    }

    public static InputStream openAsset(String name) throws IOException {
        // The caller owns the returned stream and must close it.
        return App.getContext().getAssets().open(name);
    }

    public static String getFormattedString(int stringId, Object... formatArgs) {
        // The format arguments fill the placeholders in the string resource.
        return App.getContext().getString(stringId, formatArgs);
    }

    public static InputStream openFile(String path) throws FileNotFoundException {
        // Opens the path as given and throws FileNotFoundException when the file cannot be opened.
        return new FileInputStream(path);
    }

    public static String getString(int stringId) {
        return App.getContext().getString(stringId);
    }
}
