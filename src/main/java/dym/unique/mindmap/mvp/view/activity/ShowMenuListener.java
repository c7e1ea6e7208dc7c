/*
 * Makes the back image, menu and drag view visible when the animation starts, so they show for its
 * whole run rather than appearing at the end. HideMenuListener does the reverse when an animation
 * ends.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class ShowMenuListener extends AnimatorListenerAdapter {

    final MindMapActivity activity;

    @Override
    public void onAnimationStart(Animator animation) {
        ViewUtils.setVisible(activity.mImgBack);
        ViewUtils.setVisible(activity.mRlMenu);
        ViewUtils.setVisible(activity.mLlDragView);
    }

    ShowMenuListener(MindMapActivity activity) {
        this.activity = activity;
    }
}
