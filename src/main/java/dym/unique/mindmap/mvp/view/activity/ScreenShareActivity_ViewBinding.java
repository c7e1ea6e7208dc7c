/*
 * Binds ScreenShareActivity's URL text field and close button, forwarding close clicks to
 * onCloseClick; unbind, allowed once, clears the field and removes the listener.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class ScreenShareActivity_ViewBinding implements Unbinder {

    private ScreenShareActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View closeView;

    public ScreenShareActivity_ViewBinding(ScreenShareActivity target, View source) {
        this.target = target;

        View view;
        target.mTvURL = Utils.findRequiredViewAsType(source, R.id.tvURL, "field 'mTvURL'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new ScreenShareCloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        ScreenShareActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvURL = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
