/*
 * Adapts an incoming share Intent to the ShareSource contract. Action, MIME type, stream Uri and a
 * "secret" extra are read straight from the intent, while the stored secret comes from
 * SecretKeySettings. copyUriToFile streams the shared content into the single fixed path
 * FilePaths.SHARED_FILE_PATH, so each share overwrites the previous copy. release clears the
 * stored secret key, so any comparison of getSecret with getStoredSecret has to happen before
 * release.
 */
package dym.unique.mindmap.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dym.unique.mindmap.config.FilePaths;
import dym.unique.mindmap.core.contract.ShareSource;
import dym.unique.mindmap.prefs.SecretKeySettings;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class IntentDataSource implements ShareSource {
    private final Intent intent;

    public IntentDataSource(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void release() {
        SecretKeySettings.clearSecretKey();
    }

    @Override
    public boolean copyUriToFile(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        final File tempImageFile = new File(FilePaths.SHARED_FILE_PATH);
        // The public folder may not exist yet on a first share.
        tempImageFile.getParentFile().mkdirs();
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return false;
            }
            output = new FileOutputStream(tempImageFile);
            // The copy runs in 1 KB chunks, and the loop ends when read returns -1 at the end of
            // the stream.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.flush();
        } catch (Exception e) {
            PushHelper.collectException(e);
            // A partial file, or one left from an earlier share, is not this share's image.
            return false;
        } finally {
            // Both streams are closed on every path, including the early return for a null input,
            // where output is still null.
            ViewUtils.closeAllQuietly(input, output);
        }
        return tempImageFile.exists();
    }

    @Override
    public String getAction() {
        return intent.getAction();
    }

    @Override
    public String getStoredSecret() {
        return SecretKeySettings.getSecretKey();
    }

    @Override
    public String getSecret() {
        return intent.getStringExtra("secret");
    }

    @Override
    public String getType() {
        return intent.getType();
    }

    @Override
    public Uri getUri() {
        // EXTRA_STREAM is read as a single Uri; it is null when the intent carries none, and
        // copyUriToFile then returns false.
        return (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
