package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by MindMapActivity_ViewBinding. Every click calls onDragClick, whichever view fired
 * it.
 */
class DragClickListener extends b_2 {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    DragClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onDragClick();
    }
}
