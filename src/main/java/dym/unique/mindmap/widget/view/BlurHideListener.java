/*
 * Animator listener that hides a BlurBackgroundLinearLayout at the end of its hide animation. It
 * sets the layout's animating flag when the animation starts. When it ends, it makes the layout
 * gone, clears the flag and recycles the layout's blur bitmap.
 */
package dym.unique.mindmap.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class BlurHideListener extends AnimatorListenerAdapter {
    final BlurBackgroundLinearLayout layout;

    BlurHideListener(BlurBackgroundLinearLayout linearLayout) {
        layout = linearLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.setGone(layout);

        layout.animating = false;
        layout.recycleBlurBitmap();
    }
}
