package dym.unique.mindmap.layout2;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dym.unique.mindmap.edit.tap.TapResult;
import dym.unique.mindmap.edit.actions.ShapeHost;

/**
 * Host that does nothing: draws nothing, ignores taps and drags, and never reports animating.
 */
public final class NullLayout implements ShapeHost {
    @Override
    public void moveTo(float dx, float dy) {

    }

    @Override
    public void hitTest(float x, float y, Function1<? super TapResult, Unit> callback) {

    }

    @Override
    public void dragTo(boolean hover, float dx, float dy) {

    }

    @Override
    public void draw(boolean hover, Canvas canvas) {

    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
