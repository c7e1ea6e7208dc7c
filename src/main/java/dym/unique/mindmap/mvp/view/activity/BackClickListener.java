/*
 * Forwards clicks on the back control to MindMapActivity.onBackClick. DebouncingOnClickListener
 * filters rapid repeated clicks before doClick runs, so a double tap triggers one back action.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {

    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    @Override
    public void doClick(View view) {
        activity.onBackClick();
    }

    BackClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }
}
