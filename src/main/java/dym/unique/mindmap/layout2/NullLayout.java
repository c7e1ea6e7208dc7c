/*
 * Stands in for a real shape host with every operation empty: nothing is drawn or laid out,
 * hitTest never calls its callback, and isLayingOut always answers false.
 */
package dym.unique.mindmap.layout2;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dym.unique.mindmap.edit.tap.TapResult;
import dym.unique.mindmap.edit.actions.ShapeHost;

/**
 * Host that does nothing: draws nothing, ignores taps and layouts, and never reports laying out.
 */
public final class NullLayout implements ShapeHost {
    @Override
    public void flashButtonAt(float x, float y) {

    }

    @Override
    public void hitTest(float x, float y, Function1<? super TapResult, Unit> callback) {

    }

    @Override
    public void layout(boolean export, float width, float height) {

    }

    @Override
    public void draw(boolean force, Canvas canvas) {

    }

    @Override
    public boolean isLayingOut() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
