/*
 * When the animation it is attached to ends, sets the activity's loading view gone, so the view
 * keeps showing for the animation's whole run.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class HideLoadingListener extends AnimatorListenerAdapter {

    final MindMapActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.setGone(activity.mLvLoading);
    }

    HideLoadingListener(MindMapActivity activity) {
        this.activity = activity;
    }
}
