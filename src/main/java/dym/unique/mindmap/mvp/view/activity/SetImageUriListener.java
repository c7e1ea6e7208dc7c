/*
 * Connects the cropper's image-load callback to CropImagePresenter.onImageLoaded.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Tells the crop presenter that the image has loaded; a non-null error means it could not be.
 */
final class SetImageUriListener implements CropImageView.OnSetImageUriCompleteListener {

    private final CropImageActivity activity;

    SetImageUriListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only the error is passed on; view and uri are dropped. A null error leaves the crop
        // screen open.
        CropImageActivity.getPresenter(activity).onImageLoaded(error);
    }
}
