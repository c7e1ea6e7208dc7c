/*
 * Runnable that packs a crop request into an intent and starts CropImageActivity for a result
 * under that activity's request code.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen for a result, once runWithPermission has the storage permissions. The
 * extras are the ones CropImagePresenter reads.
 */
final class CropImageStarter implements Runnable {

    private final BaseActivity activity;
    private final Uri inputImgUri;
    private final String outputImgPath;
    private final int aspectRatioX;
    private final int aspectRatioY;
    private final int reqWidth;

    CropImageStarter(BaseActivity activity, Uri inputImgUri, String outputImgPath,
                     int aspectRatioX, int aspectRatioY, int reqWidth) {
        this.activity = activity;
        this.inputImgUri = inputImgUri;
        this.outputImgPath = outputImgPath;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.reqWidth = reqWidth;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, CropImageActivity.class);
        // These keys must match what CropImagePresenter reads. If a key is missing there, its
        // defaults apply: aspect 1 and width 0, and a width of 0 makes the request invalid.
        intent.putExtra("key_input_uri", inputImgUri);
        intent.putExtra("key_output_path", outputImgPath);
        intent.putExtra("key_aspect_x", aspectRatioX);
        intent.putExtra("key_aspect_y", aspectRatioY);
        intent.putExtra("key_req_width", reqWidth);
        // The answer returns to the activity's onActivityResult under
        // CropImageActivity.REQUEST_CODE. A rejected, failed or abandoned crop comes back with no
        // uri.
        activity.startActivityForResult(intent, CropImageActivity.REQUEST_CODE);
    }
}
