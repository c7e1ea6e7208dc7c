package dym.unique.mindmap.edit.actions;

import android.graphics.Canvas;

import dym.unique.mindmap.edit.tap.TapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Contract for the object that lays out, draws, hit-tests and flashes a mind map's shapes. hitTest
 * reports its TapResult through a callback rather than a return value.
 */
public interface ShapeHost {

	void flashButtonAt(float x, float y);

	void hitTest(float x, float y, Function1<? super TapResult, Unit> callback);

	boolean isLayingOut();

	void layout(boolean export, float width, float height);

	void destroy();

	void draw(boolean force, Canvas canvas);

}
