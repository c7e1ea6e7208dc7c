/*
 * Draws and hit-tests a node's add button: a white disc with an outline in the node's color, and a
 * cross made of two segments. A larger translucent circle appears behind them while highlighted.
 * All geometry arrives as points from the caller. The paints are built once, and each draw updates
 * only their color and alpha. Taps count inside a circle around the center, not the display
 * rectangle that ButtonShape tests.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

import kotlin.jvm.internal.Intrinsics;

public final class AddButtonShape extends ButtonShape {

	/**
	 * Center of the drawn circles and of the hit circle, in content coordinates.
	 */
	private final MutablePoint center;
	/**
	 * The four points below are the endpoints of the cross's two strokes.
	 */
	private final MutablePoint start1;
	private final MutablePoint end1;
	private final MutablePoint start2;
	private final MutablePoint end2;
	private final TextPaint highlightPaint;
	/**
	 * The resource color set here is replaced by the node's color on every draw, before anything
	 * is painted.
	 */
	private final Paint strokePaint;
	private final Paint fillPaint;
	/**
	 * Round caps give the cross strokes rounded ends.
	 */
	private final Paint crossPaint;
	private final ButtonType buttonType;

	public AddButtonShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint mCenter, MutablePoint mStart1, MutablePoint mEnd1, MutablePoint mStart2, MutablePoint mEnd2) {
		super(parent, node, displayArea);
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(node, "node");
		Intrinsics.checkNotNullParameter(displayArea, "displayArea");
		Intrinsics.checkNotNullParameter(mCenter, "mCenter");
		Intrinsics.checkNotNullParameter(mStart1, "mStart1");
		Intrinsics.checkNotNullParameter(mEnd1, "mEnd1");
		Intrinsics.checkNotNullParameter(mStart2, "mStart2");
		Intrinsics.checkNotNullParameter(mEnd2, "mEnd2");
		this.center = mCenter;
		this.start1 = mStart1;
		this.end1 = mEnd1;
		this.start2 = mStart2;
		this.end2 = mEnd2;
		TextPaint highlightPaint = new TextPaint();
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setDither(true);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setColor(ResourceUtils.getColor(R.color.sd_secondary_color_transparent02));
		this.highlightPaint = highlightPaint;
		Paint strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(LayoutDimens.THIN_LINE_WIDTH);
		strokePaint.setDither(true);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(ResourceUtils.getColor(R.color.sd_node_fill));
		this.strokePaint = strokePaint;
		Paint fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setDither(true);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		this.fillPaint = fillPaint;
		Paint crossPaint = new Paint();
		crossPaint.setStyle(Paint.Style.STROKE);
		crossPaint.setStrokeWidth(LayoutDimens.BORDER_WIDTH);
		crossPaint.setDither(true);
		crossPaint.setAntiAlias(true);
		crossPaint.setStrokeCap(Paint.Cap.ROUND);
		crossPaint.setColor(ResourceUtils.getColor(R.color.sd_control_line));
		this.crossPaint = crossPaint;
		// Fixed type, copied into any TapResult built from this button.
		this.buttonType = ButtonType.TYPE_ADD;
	}

	@Override
	public void drawHighlighted(Canvas canvas, boolean highlighted) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// The outline follows the node's current color. Both outline and cross take the node
		// alpha, so for an edited node they draw at 80 of 255.
		int color = getNode().color;
		this.strokePaint.setColor(color);
		int nodeAlpha = getNodeAlpha();
		// Alpha is set after the color because setColor also overwrites the alpha.
		this.strokePaint.setAlpha(nodeAlpha);
		this.crossPaint.setAlpha(nodeAlpha);
		// The highlight is drawn first, at radius ARROW_WIDTH, so the disc and cross paint over
		// it.
		if (highlighted) {
			canvas.drawCircle(this.center.x, this.center.y, LayoutDimens.ARROW_WIDTH, this.highlightPaint);
		}
		// Fill, then outline, at the same ICON_MARGIN radius, so the outline lies on top of the
		// white disc.
		canvas.drawCircle(this.center.x, this.center.y, LayoutDimens.ICON_MARGIN, this.fillPaint);
		canvas.drawCircle(this.center.x, this.center.y, LayoutDimens.ICON_MARGIN, this.strokePaint);
		canvas.drawLine(this.start1.x, this.start1.y, this.end1.x, this.end1.y, this.crossPaint);
		canvas.drawLine(this.start2.x, this.start2.y, this.end2.x, this.end2.y, this.crossPaint);
	}

	@Override
	public boolean isHit(float x, float y) {
		float contentX = getParent().toContent(0, x);
		float contentY = getParent().toContent(1, y);
		// Euclidean distance from the center. A tap 3 right and 4 below the center is 5 away and
		// hits when ICON_SIZE is at least 5; the hit radius is ICON_SIZE, not the drawn
		// ICON_MARGIN.
		return Math.sqrt(Math.pow(contentX - this.center.x, 2.0d) + Math.pow(contentY - this.center.y, 2.0d)) <= LayoutDimens.ICON_SIZE;
	}

	@Override
	public ButtonType getButtonType() {
		return this.buttonType;
	}
}
