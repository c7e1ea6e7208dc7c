/*
 * Finishes an AnimatedPage fade-out: clears hideAnimator so a later detach can animate again,
 * removes the view, then runs onHideEnd.
 */
package dym.unique.mindmap.overlay.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener
        extends AnimatorListenerAdapter {
    final AnimatedPage page;

    HideAnimatorListener(AnimatedPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.hideAnimator = null;
        page.detachView();
        page.onHideEnd();
    }
}
