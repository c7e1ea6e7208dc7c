package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.config.FilePaths;
import dym.unique.mindmap.contract.api.ScreenShareView;
import dym.unique.mindmap.core.contract.ShareSource;
import dym.unique.mindmap.data.IntentDataSource;
import dym.unique.mindmap.mvp.view.activity.ScreenShareActivity;
import dym.unique.mindmap.server.ScreenShareController;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ResourceUtils;

import java.io.File;

/**
 * Drives the share screen: validates the incoming intent, copies the shared image, starts the
 * controller and wires the view's click actions.
 */
public final class ScreenSharePresenter {
    private final ScreenShareView view;
    /**
     * Supplies the secret, action, type and URI, and is released in onDestroy.
     */
    private final ShareSource shareData;
    /**
     * Started in checkShareIntent and stopped in onDestroy. Its status callback is set once, at
     * construction.
     */
    private final ScreenShareController shareController;

    public ScreenSharePresenter(ScreenShareView linkView, Intent intent) {
        view = linkView;
        shareData = new IntentDataSource(intent);
        // Status messages from the controller are passed straight to the view.
        shareController = new ScreenShareController(view::showStatus);
    }

    private void copyUrl() {
        // The view is cast to ScreenShareActivity, so this presenter needs a view that is that
        // activity.
        ClipboardUtils.copyText((ScreenShareActivity) view, view.getURL());
        // The toast is shown after the clipboard write.
        view.showToast(R.string.link_copied);
    }

    private void deleteTempFile() {
        // The file path is the SHARED_FILE_PATH constant itself.
        final File tempFile = new File(FilePaths.SHARED_FILE_PATH);
        // A missing file is skipped, so onDestroy also works when no image was ever copied.
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    public void checkShareIntent() {
        // Clears any click action left by an earlier attempt, since a failed start makes this
        // method run again from a click.
        view.setOnClickListener(null);
        // both values must be present and equal
        final String secret = shareData.getSecret();
        final String storedSecret = shareData.getStoredSecret();
        // TextUtils.isEmpty treats null and the empty string alike, so a missing value on either
        // side fails. Any failure closes the screen before a file is touched.
        if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(storedSecret) || !secret.equals(storedSecret)) {
            view.showToast(R.string.screen_share_invalid_secret);
            view.close();
            return;
        }

        // check if supports the intent types
        final String action = shareData.getAction();
        final String type = shareData.getType();
        final Uri imageUri;
        // The URI is fetched only after both string checks pass. A null URI leads to the
        // unsupported toast.
        if (action.equals(Intent.ACTION_SEND) && type.equals("image/*")
                && (imageUri = shareData.getUri()) != null) {
            // check if the uri is valid and can copy the file
            if (shareData.copyUriToFile(view.getActivity(), imageUri)) {
                // If the controller fails to start, the screen stays open and a click reruns the
                // whole check. The copied file is kept.
                if (shareController.start()) {
                    // Returning true from the long click marks it as handled.
                    view.setOnClickListener(view -> shareText());
                    view.setOnLongClickListener(view -> {
                        copyUrl();
                        return true;
                    });
                } else {
                    view.showStatus(ResourceUtils.getString(R.string.screen_share_start_failed));
                    // This retry listener replaces any share listeners, and checkShareIntent
                    // clears it again when it starts.
                    view.setOnClickListener(view -> checkShareIntent());
                }
                // Both start outcomes return here, so only the rejection paths reach close().
                return;
            } else {
                view.showToast(R.string.screen_share_copy_failed);
            }
        } else {
            view.showToast(R.string.screen_share_unsupported);
        }
        // Reached after the unsupported toast or the copy-failed toast.
        view.close();
    }

    private void shareText() {
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, view.getURL());
        // The chooser, titled by share_link_to, asks for the target app each time.
        view.startIntent(Intent.createChooser(sendIntent, ResourceUtils.getString(R.string.share_link_to)));
    }

    public void confirmClose() {
        // Only confirming closes the screen; no cancel callback is passed.
        view.showConfirmDialog(ResourceUtils.getString(R.string.confirm_close_screen_share), view::close);
    }

    public void onDestroy() {
        // Stops the controller first, then deletes the temp file, then releases the intent data.
        shareController.stop();
        deleteTempFile();
        shareData.release();
    }
}
