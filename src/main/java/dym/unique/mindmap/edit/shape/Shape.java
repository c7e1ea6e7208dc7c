package dym.unique.mindmap.edit.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.Intrinsics;

public abstract class Shape {

	private final MindMapView parent;
	private final MindNode node;
	private final RectF displayArea;
	private final MindNode tapNode;
	/**
	 * Starts at 100 and is read by ShapeOrderComparator; it orders drawing only, the subclasses
	 * shown draw with getNodeAlpha.
	 */
	private int zOrder;

	public Shape(MindMapView mParent, MindNode mNode, RectF mDisplayArea) {
		Intrinsics.checkNotNullParameter(mParent, "mParent");
		Intrinsics.checkNotNullParameter(mNode, "mNode");
		Intrinsics.checkNotNullParameter(mDisplayArea, "mDisplayArea");
		this.parent = mParent;
		this.node = mNode;
		this.displayArea = mDisplayArea;
		this.zOrder = 100;
		// The tap node is always the shape's own node.
		this.tapNode = this.node;
	}

	// Whether the display area, mapped to screen coordinates, overlaps the canvas
	private boolean isVisibleOn(Canvas canvas) {
		// Axis 0 maps x values and axis 1 maps y values.
		float screenLeft = this.parent.toScreen(0, this.displayArea.left);
		float screenTop = this.parent.toScreen(1, this.displayArea.top);
		float screenRight = this.parent.toScreen(0, this.displayArea.right);
		float screenBottom = this.parent.toScreen(1, this.displayArea.bottom);
		float zero = 0;
		// Touching an edge counts as hidden, so a shape whose screen right edge is exactly 0 is
		// skipped.
		return !(screenRight <= zero) && !(screenLeft >= canvas.getWidth()) && !(screenTop >= canvas.getHeight()) && !(screenBottom <= zero);
	}

	public final MindNode getTapNode() {
		return this.tapNode;
	}

	public final void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	protected int getNodeAlpha() {
		// A node being edited (copy or cut) draws at 80 of 255, about 31% opacity.
		return this.node.editing ? 80 : 255;
	}

	protected abstract void drawContent(Canvas canvas);

	public final void drawIfVisible(boolean force, Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// force draws the shape and skips the visibility test.
		if (force || isVisibleOn(canvas)) {
			drawContent(canvas);
		}
	}

	public final int getZOrder() {
		return this.zOrder;
	}

	protected final RectF getDisplayArea() {
		return this.displayArea;
	}

	protected final MindNode getNode() {
		return this.node;
	}

	protected final MindMapView getParent() {
		return this.parent;
	}
}
