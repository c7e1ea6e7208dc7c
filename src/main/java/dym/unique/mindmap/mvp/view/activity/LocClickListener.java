/*
 * Forwards a debounced click on the locate button to the activity, which recenters the map view;
 * the binding reference is stored but not read here.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocClickListener extends DebouncingOnClickListener {
    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    LocClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLocClick();
    }
}
