package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Lifts the child above a Snackbar while one is shown.
 */
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        // The min with 0 never pushes the child down. Example: a 48 px Snackbar at rest lifts the
        // child by 48, and halfway in at translation 24 it lifts it by 24.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View dependency) {
        // Animates back to 0 instead of jumping when the Snackbar leaves.
        final ViewPropertyAnimatorCompat vpa = ViewCompat.animate(child);
        vpa.translationY(0F);
        vpa.start();
    }
}
