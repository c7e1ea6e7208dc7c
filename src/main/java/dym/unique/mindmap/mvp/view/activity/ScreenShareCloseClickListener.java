package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by ScreenShareActivity_ViewBinding. Every click calls onCloseClick, whichever view
 * fired it.
 */
class ScreenShareCloseClickListener extends b_2 {

    final ScreenShareActivity_ViewBinding binding;
    final ScreenShareActivity activity;

    ScreenShareCloseClickListener(ScreenShareActivity_ViewBinding binding, ScreenShareActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onCloseClick();
    }
}
