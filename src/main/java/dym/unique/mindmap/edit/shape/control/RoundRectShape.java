/*
 * Fills the display area as a rounded rectangle in the node's color, with corner radius
 * BADGE_PADDING. Color and alpha are reapplied on every draw, so a change to the node shows on the
 * next redraw.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.Intrinsics;

public final class RoundRectShape extends Shape {

	private final Paint fillPaint;

	public RoundRectShape(MindMapView parent, MindNode node, RectF displayArea) {
		super(parent, node, displayArea);
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(node, "node");
		Intrinsics.checkNotNullParameter(displayArea, "displayArea");
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setAntiAlias(true);
		this.fillPaint = paint;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Paint paint = this.fillPaint;
		paint.setColor(getNode().color);
		// Alpha is set after the color because setColor also resets it.
		paint.setAlpha(getNodeAlpha());
		RectF displayArea = super.getDisplayArea();
		float radius = LayoutDimens.BADGE_PADDING;
		canvas.drawRoundRect(displayArea, radius, radius, this.fillPaint);
	}
}
