/*
 * Draws a curved connector between two points as a stroked path. The path is built once by
 * PathUtils.drawHorizontalCubic in the main constructor. A fixed color is kept on the paint;
 * without one, each draw takes the node's current color. Every draw applies the node alpha.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectorShape extends Shape {

	private final Integer color;
	private final Paint strokePaint;
	private final Path path;

	// Leaves the color unset when bit 0x40 of the mask is set
	public ConnectorShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint start, MutablePoint end, float strokeWidth, Integer color, int mask, DefaultConstructorMarker marker) {
		// Kotlin default-argument bridge: bit 0x40 marks the seventh parameter, color, as omitted.
		// Mask 64 therefore yields null, while mask 0 keeps the color that was passed.
		this(parent, node, displayArea, start, end, strokeWidth, (mask & 64) != 0 ? null : color);
	}

	// Without a color the connector follows the node's color
	public ConnectorShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint start, MutablePoint end, float strokeWidth) {
		this(parent, node, displayArea, start, end, strokeWidth, null);
	}

	/**
	 * Main constructor; it fixes the stroke width and, when given, the color, and builds the path
	 * a single time.
	 */
	public ConnectorShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint start, MutablePoint end, float strokeWidth, Integer color) {
		super(parent, node, displayArea);
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(node, "node");
		Intrinsics.checkNotNullParameter(displayArea, "displayArea");
		Intrinsics.checkNotNullParameter(start, "start");
		Intrinsics.checkNotNullParameter(end, "end");
		this.color = color;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// A null color leaves the paint's default until drawContent sets the node color.
		Integer fixedColor = this.color;
		if (fixedColor != null) {
			paint.setColor(fixedColor.intValue());
		}
		paint.setDither(true);
		paint.setAntiAlias(true);
		this.strokePaint = paint;
		Path curvePath = new Path();
		PathUtils.drawHorizontalCubic(curvePath, start, end);
		this.path = curvePath;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Paint paint = this.strokePaint;
		// Only connectors without a fixed color read the node color, so recoloring the node
		// recolors them on the next draw.
		if (this.color == null) {
			paint.setColor(getNode().color);
		}
		// Set after any setColor, since setColor resets the alpha as well.
		paint.setAlpha(getNodeAlpha());
		canvas.drawPath(this.path, this.strokePaint);
	}
}
