/*
 * Gives a share handler the action, type and Uri of an incoming share, plus two secret strings:
 * one from the share and one stored.
 */
package dym.unique.mindmap.core.contract;

import android.content.Context;
import android.net.Uri;

public interface ShareSource {
    /**
     * copyUriToFile reports success as a boolean. The getters read the intent and the stored
     * secret, and release frees it.
     */
    boolean copyUriToFile(Context context, Uri data);

    String getType();

    void release();

    String getSecret();

    String getStoredSecret();

    String getAction();

    Uri getUri();
}
