package dym.unique.mindmap.util;

import androidx.core.content.ContextCompat;

import dym.unique.mindmap.App;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceUtils {
    public static int getColor(int i) {
        return ContextCompat.getColor(App.getContext(), i);
    }

    /**
     * Opens an asset by name from the app package, and the caller closes the stream.
     */
    public static InputStream openAsset(String str) throws IOException {
        return App.getContext().getAssets().open(str);
    }

    public static String getFormattedString(int i, Object... objArr) {
        return App.getContext().getString(i, objArr);
    }

    /**
     * Takes a filesystem path, unlike openAsset, and the caller closes the stream.
     */
    public static InputStream openFile(String str) throws FileNotFoundException {
        return new FileInputStream(str);
    }

    public static String getString(int i) {
        return App.getContext().getString(i);
    }
}
