/*
 * Strokes a line through a sequence of points in the node's color, at LINE_STROKE width. The path
 * is built once in the constructor; each draw only updates the paint's color and alpha.
 */
package dym.unique.mindmap.edit.shape.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

import kotlin.jvm.internal.Intrinsics;

public final class PolylineShape extends Shape {

	private final MutablePoint[] points;
	private final Paint linePaint;
	private final Path path;

	public PolylineShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint[] points) {
		super(parent, node, displayArea);
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(node, "node");
		Intrinsics.checkNotNullParameter(displayArea, "displayArea");
		Intrinsics.checkNotNullParameter(points, "points");
		this.points = points;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(LayoutDimens.LINE_STROKE);
		paint.setDither(true);
		paint.setAntiAlias(true);
		this.linePaint = paint;
		Path linePath = new Path();
		MutablePoint[] pointArray = this.points;
		// An empty array leaves the path empty and draws nothing. A single point gives only a
		// moveTo, which also draws nothing.
		if (!(pointArray.length == 0)) {
			MutablePoint first = pointArray[0];
			linePath.moveTo(first.x, first.y);
			int length = pointArray.length;
			// Each further point adds a straight segment, so three points give two segments.
			for (int i = 1; i < length; i++) {
				linePath.lineTo(pointArray[i].x, pointArray[i].y);
			}
		}
		this.path = linePath;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Paint paint = this.linePaint;
		paint.setColor(getNode().color);
		// Alpha is set after the color because setColor replaces the alpha too.
		paint.setAlpha(getNodeAlpha());
		canvas.drawPath(this.path, this.linePaint);
	}
}
