package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.net.Uri;

public interface ResourceInfo {
    /**
     * loadFrom reports success as a boolean. The getters read what it loaded, and release frees
     * it.
     */
    boolean loadFrom(Context context, Uri data);

    String getType();

    void release();

    String getLocalPath();

    String getDisplayName();

    String getExtension();

    Uri getUri();
}
