/*
 * Forwards long clicks on the zoom-out control to MindMapActivity.onZoomOutLongClick, and its
 * boolean tells Android whether the long click was consumed.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

class ZoomOutLongClickListener implements View.OnLongClickListener {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    @Override
    public boolean onLongClick(View view) {
        return activity.onZoomOutLongClick();
    }

    ZoomOutLongClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
