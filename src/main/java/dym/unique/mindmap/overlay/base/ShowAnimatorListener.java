/*
 * Drives an AnimatedPage fade-in: the view joins the given parent as the animation starts so the
 * alpha change is seen, and at the end showAnimator is cleared and onShowEnd runs.
 */
package dym.unique.mindmap.overlay.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    final AnimatedPage page;
    final ViewGroup parent;

    ShowAnimatorListener(AnimatedPage page, ViewGroup parent) {
        this.page = page;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        page.attachView(parent);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.showAnimator = null;
        page.onShowEnd();
    }
}
