/*
 * Sends every touch on the drag view to MindMapActivity.onDragViewTouch, and its boolean decides
 * whether the event is consumed. There is no debouncing, and the MotionEvent itself is not passed
 * along.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.MotionEvent;
import android.view.View;

class DragViewTouchListener implements View.OnTouchListener {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onDragViewTouch();
    }

    DragViewTouchListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
