/*
 * Handles a long press on the share button by calling the activity, which starts the presenter and
 * returns true, so no ordinary click follows the press.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

class ShareLongClickListener implements View.OnLongClickListener {
    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    ShareLongClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return activity.onShareLongClick();
    }
}
