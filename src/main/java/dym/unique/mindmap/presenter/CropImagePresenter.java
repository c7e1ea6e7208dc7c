/*
 * Reads the crop request in the constructor and either rejects it or has the view load the image,
 * and onImageLoaded closes the screen on a load error. crop asks the view for the cropped bitmap,
 * writes it through saveBitmap and returns its file uri; onBackPressed returns none.
 * outputImgPath, reqWidth and reqHeight are fixed in the constructor and used by every later save.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.ICropImageView;
import dym.unique.mindmap.push.PushHelper;

import kotlin.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen presenter. The launching intent names the image to crop (key_input_uri), the file
 * to write (key_output_path), the crop ratio (key_aspect_x : key_aspect_y) and the width of the
 * result (key_req_width). The cropped image is written there and its file uri returned.
 */
public final class CropImagePresenter {
    private final ICropImageView view;
    private final String outputImgPath;
    private final int reqWidth;
    private final int reqHeight;

    public CropImagePresenter(ICropImageView view, Intent intent) {
        this.view = view;
        Uri inputImgUri = intent.getParcelableExtra("key_input_uri");
        outputImgPath = intent.getStringExtra("key_output_path");
        int aspectRatioX = intent.getIntExtra("key_aspect_x", 1);
        int aspectRatioY = intent.getIntExtra("key_aspect_y", 1);
        reqWidth = intent.getIntExtra("key_req_width", 0);
        // Height follows the ratio with integer division. For example, width 600 at 4:3 gives
        // 600*3/4 = 450, and width 100 at 3:7 gives 233. A ratio x of 0 or less gives 0, which the
        // check below rejects.
        reqHeight = aspectRatioX > 0 ? reqWidth * aspectRatioY / aspectRatioX : 0;
        // Any of these means the request cannot be used. The screen finishes with a null result
        // and loadImage is never called.
        if (inputImgUri == null || TextUtils.isEmpty(outputImgPath) || reqWidth <= 0 || reqHeight <= 0) {
            view.showToast(R.string.crop_image_invalid);
            view.finishWithResult(null);
            return;
        }
        // The crop window takes the ratio of the requested size.
        view.loadImage(inputImgUri, reqWidth, reqHeight);
    }

    /**
     * Called when the view has loaded the image; an image that cannot be read closes the screen.
     */
    public void onImageLoaded(Exception error) {
        if (error != null) {
            PushHelper.reportCrash(error);
            view.showToast(R.string.crop_image_load_failed);
            view.finishWithResult(null);
        }
    }

    public void crop() {
        // Progress stays up until the crop callback runs. After a failed save the screen stays
        // open with a toast instead of finishing.
        view.showProgress(true);
        view.cropImage(result -> {
            File file = saveBitmap(result.getBitmap());
            view.showProgress(false);
            if (file != null) {
                view.finishWithResult(Uri.fromFile(file));
            } else {
                view.showToast(R.string.crop_image_failed);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A crop wider than the requested width is scaled down to the requested size; a smaller one
     * is written as it is. Returns null when nothing could be written.
     */
    private File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Example: for a 600x450 request, a 1200x900 crop is scaled to 600x450, and a 500x375 crop
        // is kept as it is. The height is set to reqHeight, which relies on the crop window
        // keeping the requested ratio.
        if (bitmap.getWidth() > reqWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        File file = new File(outputImgPath);
        File dir = file.getParentFile();
        // Creates missing parent folders so the stream below can open the file.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The match is case sensitive: only names ending in lower-case .png are written as PNG,
        // and everything else is written as JPEG.
        Bitmap.CompressFormat format = outputImgPath.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 matters only for JPEG. try-with-resources closes the stream whether
            // compress succeeds or not.
            return bitmap.compress(format, 90, out) ? file : null;
        } catch (IOException e) {
            // Write errors are reported and turned into a null result, which crop shows as a
            // failure toast.
            PushHelper.reportCrash(e);
            return null;
        }
    }

    public void onBackPressed() {
        // Leaving without a crop returns no image.
        view.finishWithResult(null);
    }
}
