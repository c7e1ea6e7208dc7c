package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.layout.style.LayoutType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AddButtonShape extends ButtonShape {

	private final MutablePoint center;
	private final MutablePoint start1;
	private final MutablePoint end1;
	private final MutablePoint start2;
	private final MutablePoint end2;
	private final TextPaint textPaint;
	private final Paint strokePaint;
	private final Paint fillPaint;
	private final Paint crossPaint;
	private final LayoutType buttonType;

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
		Unit textPaintDone = Unit.INSTANCE;
		this.textPaint = highlightPaint;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(LayoutDimens.THIN_LINE_WIDTH);
		paint.setDither(true);
		paint.setAntiAlias(true);
		// drawHighlighted overwrites this color with the node's color on every draw.
		paint.setColor(ResourceUtils.getColor(R.color.sd_node_fill));
		Unit strokePaintDone = Unit.INSTANCE;
		this.strokePaint = paint;
		Paint paint2 = new Paint();
		paint2.setStyle(Paint.Style.FILL);
		paint2.setDither(true);
		paint2.setAntiAlias(true);
		// -1 is 0xFFFFFFFF, opaque white.
		paint2.setColor(-1);
		Unit fillPaintDone = Unit.INSTANCE;
		this.fillPaint = paint2;
		Paint paint3 = new Paint();
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(LayoutDimens.BORDER_WIDTH);
		paint3.setDither(true);
		paint3.setAntiAlias(true);
		paint3.setStrokeCap(Paint.Cap.ROUND);
		paint3.setColor(ResourceUtils.getColor(R.color.sd_control_line));
		Unit crossPaintDone = Unit.INSTANCE;
		this.crossPaint = paint3;
		// The type is fixed, so a hit on this button always reports TYPE_ADD.
		this.buttonType = LayoutType.TYPE_ADD;
	}

	@Override
	public void drawHighlighted(Canvas canvas, boolean z) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		int color = getNode().color;
		Paint paint = this.strokePaint;
		paint.setColor(color);
		int nodeAlpha = getNodeAlpha();
		// Alpha is set after color because setColor also replaces the alpha.
		paint.setAlpha(nodeAlpha);
		// The cross follows the node's dimming while keeping its own color.
		this.crossPaint.setAlpha(nodeAlpha);
		// The halo is drawn first so the disc and the cross paint over it.
		if (z) {
			MutablePoint highlightCenter = this.center;
			canvas.drawCircle(highlightCenter.x, highlightCenter.y, LayoutDimens.ARROW_WIDTH, this.textPaint);
		}
		MutablePoint fillCenter = this.center;
		// Fill and then stroke at the same radius give a white disc with a border in the node's
		// color.
		canvas.drawCircle(fillCenter.x, fillCenter.y, LayoutDimens.ICON_MARGIN, this.fillPaint);
		MutablePoint strokeCenter = this.center;
		canvas.drawCircle(strokeCenter.x, strokeCenter.y, LayoutDimens.ICON_MARGIN, this.strokePaint);
		canvas.drawLine(this.start1.x, this.start1.y, this.end1.x, this.end1.y, this.crossPaint);
		canvas.drawLine(this.start2.x, this.start2.y, this.end2.x, this.end2.y, this.crossPaint);
	}

	@Override
	public boolean isHit(float f, float f2) {
		float contentX = getParent().toContent(0, f);
		float contentY = getParent().toContent(1, f2);
		// The hit area is a circle of radius ICON_SIZE, not the drawn ICON_MARGIN radius, and the
		// boundary counts as a hit; a tap 3 right and 4 below the center lies at distance 5.
		return Math.sqrt(Math.pow(contentX - this.center.x, 2.0d) + Math.pow(contentY - this.center.y, 2.0d)) <= LayoutDimens.ICON_SIZE;
	}

	@Override
	public LayoutType getButtonType() {
		return this.buttonType;
	}
}
