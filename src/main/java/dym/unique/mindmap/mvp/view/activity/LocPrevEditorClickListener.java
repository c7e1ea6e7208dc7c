/*
 * Forwards a debounced click on the last-editor label to the activity, which drops any pending
 * hide, hides the label at once and restores the saved editor state.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocPrevEditorClickListener extends DebouncingOnClickListener {
    final MindMapActivity_ViewBinding binding;
    final MindMapActivity activity;

    LocPrevEditorClickListener(MindMapActivity_ViewBinding binding, MindMapActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLocPrevEditorClick();
    }
}
