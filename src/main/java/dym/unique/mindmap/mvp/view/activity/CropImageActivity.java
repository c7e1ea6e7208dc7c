/*
 * Shows an image for cropping and lets a CropImagePresenter drive it through the ICropImageView
 * methods. onCreate binds the layout, builds the presenter from the launch intent, hides the
 * progress layer and listens for the image uri to finish loading. loadImage sets the image and
 * aspect ratio, cropImage starts an async crop whose result goes to the given callback, and
 * finishWithResult hands the uri back to the caller. Callers launch it through Companion.start,
 * and back presses go to the presenter.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.theartofdev.edmodo.cropper.CropImageView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.CropImageActivityBinding;
import dym.unique.mindmap.contract.api.ICropImageView;
import dym.unique.mindmap.presenter.CropImagePresenter;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropImageActivity extends BaseActivity implements ICropImageView {

    /**
     * The request code the crop screen is started with; the caller's onActivityResult gets the
     * cropped image uri under "key_result".
     */
    public static final int REQUEST_CODE = 2;

    private CropImageActivityBinding binding;

    private CropImagePresenter presenter;

    public static final CropImagePresenter getPresenter(CropImageActivity activity) {
        return activity.presenter;
    }

    public static void start(
            BaseActivity activity,
            Uri inputImgUri,
            String outputImgPath,
            int aspectRatioX,
            int aspectRatioY,
            int reqWidth
    ) {
        companion.start(
                activity, inputImgUri, outputImgPath,
                aspectRatioX, aspectRatioY, reqWidth
        );
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void finishWithResult(Uri imageUri) {
        // A null uri ends the screen with RESULT_CANCELED and no data; otherwise the caller gets
        // RESULT_OK with the uri under "key_result".
        if (imageUri == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_result", imageUri);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void loadImage(Uri imgUri, int reqWidth, int reqHeight) {
        CropImageView cropImageView = binding.cropImageView;
        cropImageView.setImageUriAsync(imgUri);
        // The requested width and height are used as the aspect ratio, so 800 and 600 give a 4:3
        // crop frame.
        cropImageView.setAspectRatio(reqWidth, reqHeight);
    }

    @Override
    public void cropImage(Function1<? super CropImageView.CropResult, Unit> callback) {
        CropImageView cropImageView = binding.cropImageView;
        // The listener is set before the crop starts so the result reaches this callback,
        // replacing the listener from any earlier call.
        cropImageView.setOnCropImageCompleteListener(new CropCompleteListener(callback));
        cropImageView.getCroppedImageAsync();
    }

    @Override
    public void showProgress(boolean visible) {
        // Gone rather than invisible, so the hidden layer takes no layout space.
        if (visible) ViewUtils.setVisible(binding.flProgress);
        else ViewUtils.setGone(binding.flProgress);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen stays open unless the presenter finishes it.
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        // The presenter reads its arguments from the launch intent and must exist before the
        // binding gets it below.
        presenter = new CropImagePresenter(this, getIntent());

        binding.setPresenter(presenter);
        // 隐藏进度层
        ViewUtils.setGone(binding.flProgress);

        // Runs once the async load started in loadImage has finished.
        binding.cropImageView.setOnSetImageUriCompleteListener(
                new SetImageUriListener(this)
        );
    }

    public static final Companion companion = new Companion();

    public static final class Companion {

        public final void start(
                BaseActivity activity,
                Uri inputImgUri,
                String outputImgPath,
                int aspectRatioX,
                int aspectRatioY,
                int reqWidth
        ) {
            // Launching goes through the caller's runWithPermission, and CropImageStarter carries
            // the arguments.
            activity.runWithPermission(
                    R.string.crop_permission_rationale,
                    new CropImageStarter(
                            activity, inputImgUri, outputImgPath,
                            aspectRatioX, aspectRatioY, reqWidth
                    )
            );
        }
    }
}
