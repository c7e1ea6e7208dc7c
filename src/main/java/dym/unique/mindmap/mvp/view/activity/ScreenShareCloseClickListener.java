/*
 * Forwards a debounced click on the close control to ScreenShareActivity.onCloseClick, so quick
 * repeated taps produce a single close call.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenShareCloseClickListener extends DebouncingOnClickListener {

    final ScreenShareActivity_ViewBinding binding;
    final ScreenShareActivity activity;

    ScreenShareCloseClickListener(ScreenShareActivity_ViewBinding binding, ScreenShareActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCloseClick();
    }
}
