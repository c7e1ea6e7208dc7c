/*
 * Listener that clears the owning FloatAnimator's animator field once an animation finishes, so
 * the owner stops holding a finished animator.
 */
package dym.unique.mindmap.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final FloatAnimator owner;
    
    AnimationEndListener(FloatAnimator owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animator = null;
    }
}
