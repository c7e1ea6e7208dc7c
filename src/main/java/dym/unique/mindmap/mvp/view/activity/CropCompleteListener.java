/*
 * Adapts the cropper library's completion listener to a Kotlin function, so a lambda can receive
 * the crop result.
 */
package dym.unique.mindmap.mvp.view.activity;

import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the result of an asynchronous crop to the callback the presenter gave cropImage.
 */
final class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {

    private final Function1<? super CropImageView.CropResult, Unit> callback;

    CropCompleteListener(Function1<? super CropImageView.CropResult, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The function's Unit return is dropped, and the CropImageView passed by the library is
        // not used.
        callback.invoke(result);
    }
}
