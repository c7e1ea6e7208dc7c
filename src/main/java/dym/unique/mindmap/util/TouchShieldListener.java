/*
 * Touch listener that consumes every event, so the view's own touch handling and the views behind
 * it receive nothing.
 */
package dym.unique.mindmap.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchShieldListener implements View.OnTouchListener {
    public static final TouchShieldListener INSTANCE = new TouchShieldListener();
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
