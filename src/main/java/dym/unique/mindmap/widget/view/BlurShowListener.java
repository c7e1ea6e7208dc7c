/*
 * Animator listener for the show animation. The layout is made visible as soon as the animation
 * starts, so it is seen while animating, and its animating flag stays set until the animation
 * ends.
 */
package dym.unique.mindmap.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class BlurShowListener extends AnimatorListenerAdapter {
    final BlurBackgroundLinearLayout layout;

    BlurShowListener(BlurBackgroundLinearLayout linearLayout) {
        layout = linearLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.animating = true;
        ViewUtils.setVisible(layout);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animating = false;
    }
}
