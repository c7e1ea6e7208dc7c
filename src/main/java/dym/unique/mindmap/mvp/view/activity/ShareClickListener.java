/*
 * Forwards a debounced click on the share button to the activity, which asks the presenter to
 * share the mind map; quick repeat clicks are dropped by the base class.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    ShareClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShareClick();
    }
}
