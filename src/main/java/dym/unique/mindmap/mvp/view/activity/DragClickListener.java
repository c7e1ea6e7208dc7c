/*
 * Forwards a click on the drag control to MindMapActivity.onDragClick; the debouncing base class
 * lets only one click through when several taps arrive in quick succession.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DragClickListener extends DebouncingOnClickListener {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    DragClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDragClick();
    }
}
