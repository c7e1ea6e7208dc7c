/*
 * Wires the crop screen's cancel and done buttons to the presenter. setPresenter stores the
 * presenter and requests a rebind. executeBindings then takes a snapshot of the flags, reuses or
 * creates one listener object per button, points it at the presenter and installs it. The crop
 * view and the progress frame are found by id and handed to the base class.
 */
package dym.unique.mindmap.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

import dym.unique.mindmap.BR;
import dym.unique.mindmap.R;
import dym.unique.mindmap.presenter.CropImagePresenter;

/**
 * Connects the crop screen's cancel and done buttons to CropImagePresenter. Bit 1 marks a presenter
 * change and bit 2 a full invalidation.
 */
public class CropImageActivityBindingImpl extends CropImageActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the two id-found views to slots 3 and 4 of the bindings array, and the constructor's
     * casts read those indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.crop_image_view, 3);
        sViewsWithIds.put(R.id.fl_progress, 4);
    }

    /**
     * These are created on the first bind that has a presenter and then reused, so a new presenter
     * only retargets the same listener object.
     */
    private CropCancelClickListener cancelListener;
    private CropDoneClickListener doneListener;

    // views
    private final LinearLayout rootLayout;
    private final Button cancelButton;
    private final Button doneButton;
    /**
     * Starts as all ones. The constructor's invalidateAll replaces it with 2 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public CropImageActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots. Slots 0 to 2 come from binding tags and slots 3 and 4 from the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CropImageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0, (CropImageView) bindings[3], (FrameLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were only used to find the views, so they are cleared.
        this.rootLayout.setTag(null);
        this.cancelButton = (Button) bindings[1];
        this.cancelButton.setTag(null);
        this.doneButton = (Button) bindings[2];
        this.doneButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(CropImagePresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells any property listeners on this binding that the presenter variable changed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CropImagePresenter presenter = this.presenter;
        // Mask 3 covers both bits, so a presenter change or invalidateAll both reinstall the
        // listeners. For example, after the constructor the flags are 2, and 2 & 3 = 2, so the
        // buttons get their listeners, or null ones.
        long changedFlags = dirtyFlags & 3;
        OnClickListener cancelListener = null;
        OnClickListener doneListener = null;
        // Without a presenter, both listeners stay null.
        if (!(changedFlags == 0 || presenter == null)) {
            if (this.cancelListener == null) {
                this.cancelListener = new CropCancelClickListener();
            }
            cancelListener = this.cancelListener.setPresenter(presenter);
            if (this.doneListener == null) {
                this.doneListener = new CropDoneClickListener();
            }
            doneListener = this.doneListener.setPresenter(presenter);
        }
        // This runs even with a null presenter, so clearing the presenter sets null listeners and
        // removes the buttons' click handling.
        if (changedFlags != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
            this.doneButton.setOnClickListener(doneListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Listener for the cancel button; forwards to onBackPressed.
     */
    public static class CropCancelClickListener implements OnClickListener {
        private CropImagePresenter presenter;

        public CropCancelClickListener setPresenter(CropImagePresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter makes executeBindings install null, so the
            // button has no listener rather than one holding a null presenter.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // There is no null check here, because a listener is only installed while its
            // presenter is non-null.
            this.presenter.onBackPressed();
        }
    }

    /**
     * Listener for the done button; forwards to crop.
     */
    public static class CropDoneClickListener implements OnClickListener {
        private CropImagePresenter presenter;

        public CropDoneClickListener setPresenter(CropImagePresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.crop();
        }
    }
}
