/*
 * Gesture listener that claims every double tap by returning true, and keeps
 * SimpleOnGestureListener's default handling for all other gestures.
 */
package dym.unique.mindmap.widget.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    DoubleTapListener() {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }
}
