/*
 * Forwards clicks on the zoom-in control to MindMapActivity.onZoomInClick.
 * DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZoomInClickListener extends DebouncingOnClickListener {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    @Override
    public void doClick(View view) {
        activity.onZoomInClick();
    }

    ZoomInClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }
}
