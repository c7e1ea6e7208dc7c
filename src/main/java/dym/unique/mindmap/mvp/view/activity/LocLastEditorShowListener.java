/*
 * Animator callback that shows the last-editor hint as the animation begins and queues the
 * activity's hideLocRunnable through its presenter, so that the hint is hidden again later.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class LocLastEditorShowListener extends AnimatorListenerAdapter {
    final MindMapActivity activity;

    LocLastEditorShowListener(MindMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Made visible at the start rather than the end, so the hint is on screen while it
        // animates in.
        ViewUtils.setVisible(activity.mTvLocLastEditor);
        // Hide the hint again after four seconds
        activity.presenter.postDelayed(activity.hideLocRunnable, 4000L);
    }
}
