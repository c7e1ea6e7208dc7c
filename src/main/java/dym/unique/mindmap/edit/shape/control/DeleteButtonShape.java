/*
 * Draws and hit-tests a node's delete button as two crossing strokes, with a translucent circle
 * behind them while highlighted. Unlike the add button it draws no disc or outline. Its line paint
 * keeps the control-line color and takes only the node alpha on each draw. Taps count within
 * ICON_SIZE of the center, not within the display rectangle.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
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

public final class DeleteButtonShape extends ButtonShape {

	/**
	 * Center of the highlight circle and of the hit area, in content coordinates.
	 */
	private final MutablePoint center;
	/**
	 * The four points below are the endpoints of the two strokes.
	 */
	private final MutablePoint start1;
	private final MutablePoint end1;
	private final MutablePoint start2;
	private final MutablePoint end2;
	private final TextPaint highlightPaint;
	/**
	 * Round caps give the two strokes rounded ends.
	 */
	private final Paint linePaint;
	private final ButtonType buttonType;

	public DeleteButtonShape(MindMapView parent, MindNode node, RectF displayArea, MutablePoint mCenter, MutablePoint mStart1, MutablePoint mEnd1, MutablePoint mStart2, MutablePoint mEnd2) {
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
		Paint linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(LayoutDimens.BORDER_WIDTH);
		linePaint.setDither(true);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(ResourceUtils.getColor(R.color.sd_control_line));
		this.linePaint = linePaint;
		// Fixed type, copied into any TapResult built from this button.
		this.buttonType = ButtonType.TYPE_DELETE;
	}

	@Override
	public void drawHighlighted(Canvas canvas, boolean highlighted) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// Only the alpha changes per draw: 80 of 255 for an edited node, otherwise 255.
		this.linePaint.setAlpha(getNodeAlpha());
		if (highlighted) {
			// The highlight goes first, so the strokes are drawn over it.
			canvas.drawCircle(this.center.x, this.center.y, LayoutDimens.ARROW_WIDTH, this.highlightPaint);
		}
		canvas.drawLine(this.start1.x, this.start1.y, this.end1.x, this.end1.y, this.linePaint);
		canvas.drawLine(this.start2.x, this.start2.y, this.end2.x, this.end2.y, this.linePaint);
	}

	@Override
	public boolean isHit(float x, float y) {
		float contentX = getParent().toContent(0, x);
		float contentY = getParent().toContent(1, y);
		// Circular hit test. A tap 6 right and 8 above the center is 10 away and hits only if
		// ICON_SIZE is at least 10.
		return Math.sqrt(Math.pow(contentX - this.center.x, 2.0d) + Math.pow(contentY - this.center.y, 2.0d)) <= LayoutDimens.ICON_SIZE;
	}

	@Override
	public ButtonType getButtonType() {
		return this.buttonType;
	}
}
