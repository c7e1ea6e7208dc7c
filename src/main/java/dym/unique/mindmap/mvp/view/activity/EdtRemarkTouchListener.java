/*
 * Routes touches on the remark field to the activity, whose boolean answer decides whether the
 * touch is consumed; true keeps the field itself from handling it.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.MotionEvent;
import android.view.View;

class EdtRemarkTouchListener implements View.OnTouchListener {
    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    EdtRemarkTouchListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onEdtRemarkTouch();
    }
}
