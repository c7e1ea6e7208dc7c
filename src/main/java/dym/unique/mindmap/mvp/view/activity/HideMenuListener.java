/*
 * When the animation ends, sets the back image, menu and drag view gone together, so they remain
 * visible while it runs. ShowMenuListener makes the same three views visible at an animation's
 * start.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class HideMenuListener extends AnimatorListenerAdapter {

    final MindMapActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.setGone(activity.mImgBack);
        ViewUtils.setGone(activity.mRlMenu);
        ViewUtils.setGone(activity.mLlDragView);
    }

    HideMenuListener(MindMapActivity activity) {
        this.activity = activity;
    }
}
