/*
 * Runs one 120 ms decelerating float animation at a time and pushes each frame's value to a
 * ValueListener; animate ends any previous run before starting a new one.
 */
package dym.unique.mindmap.util;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public final class FloatAnimator {
    ValueAnimator animator;
    
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            // end(), unlike cancel(), jumps to the final value, so the listener still receives the
            // old target.
            animator.end();
        }
        animator = null;
    }
    
    public void animate(float from, float to, ValueListener listener) {
        cancel();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(120L);
        animator.addUpdateListener(animation -> listener.onValueChanged((float) animation.getAnimatedValue()));
        animator.addListener(new AnimationEndListener(this));
        animator.start();
    }
    
    public interface ValueListener {
        void onValueChanged(float value);
    }
}
