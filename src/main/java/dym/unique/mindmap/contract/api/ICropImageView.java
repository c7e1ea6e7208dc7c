/*
 * Lets the crop presenter load an image at a requested size, start a crop, show or hide progress,
 * show toasts and finish with a result.
 */
package dym.unique.mindmap.contract.api;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View contract of the crop screen, as CropImageActivity implements it for CropImagePresenter.
 */
public interface ICropImageView {
    void showToast(int resId);

    /**
     * A null uri abandons the crop; otherwise the uri is handed back to the caller.
     */
    void finishWithResult(Uri imageUri);

    /**
     * reqWidth and reqHeight are the size requested for loading the image at imgUri.
     */
    void loadImage(Uri imgUri, int reqWidth, int reqHeight);

    /**
     * Crops the shown image; the callback gets the result when the crop completes.
     */
    void cropImage(Function1<? super CropImageView.CropResult, Unit> callback);

    /**
     * One flag both shows and hides the progress indicator.
     */
    void showProgress(boolean visible);
}
