/*
 * Sets out what the crop screen binding holds: the crop view and progress frame, which the
 * subclass constructor passes in, and the presenter slot, which setPresenter fills.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

import dym.unique.mindmap.presenter.CropImagePresenter;

/**
 * Views of the crop screen, plus the CropImagePresenter that its buttons call. Each view field is
 * assigned once, in the constructor.
 */
public abstract class CropImageActivityBinding extends ViewDataBinding {
    public final CropImageView cropImageView;
    public final FrameLayout flProgress;
    /**
     * The subclass reads this when it rebinds the listeners. It stays null until setPresenter is
     * called, and while it is null the buttons get no listeners.
     */
    protected CropImagePresenter presenter;

    protected CropImageActivityBinding(Object bindingComponent, View root, int localFieldCount, CropImageView cropImageView, FrameLayout flProgress) {
        super(bindingComponent, root, localFieldCount);
        this.cropImageView = cropImageView;
        this.flProgress = flProgress;
    }

    /**
     * Implementations store the presenter and mark the binding dirty, so that the button listeners
     * are rebound.
     */
    public abstract void setPresenter(CropImagePresenter presenter);
}
