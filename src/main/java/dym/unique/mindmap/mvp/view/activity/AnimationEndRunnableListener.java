/*
 * Runs a stored Runnable when an Animator reports that it has ended, and keeps the
 * DataShareActivity it was created for.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndRunnableListener extends AnimatorListenerAdapter {

    final DataShareActivity activity;
    final Runnable runnable;

    AnimationEndRunnableListener(DataShareActivity activity, Runnable runnable) {
        super();
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still runs the task.
        this.runnable.run();
    }
}
