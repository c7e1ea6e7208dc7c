/*
 * Base for tappable shapes that draw differently while highlighted. Changing the highlight
 * invalidates the parent view so it redraws, and drawContent passes the flag to the subclass's
 * drawHighlighted. flashHighlight turns the highlight on and posts a HighlightResetTask through
 * the parent, which turns it off 500 ms later. isHit maps the tap to content coordinates and tests
 * it against the display area; subclasses may narrow that test.
 */
package dym.unique.mindmap.edit.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ButtonShape extends Shape {

	private boolean highlighted;

	public ButtonShape(MindMapView parent, MindNode node, RectF displayArea) {
		super(parent, node, displayArea);
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(node, "node");
		Intrinsics.checkNotNullParameter(displayArea, "displayArea");
	}

	/**
	 * Static so that HighlightResetTask can reach the private setter.
	 */
	public static final void applyHighlight(ButtonShape shape, boolean highlighted) {
		shape.setHighlighted(highlighted);
	}

	private final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		getParent().invalidate();
	}

	@Override
	protected final void drawContent(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		drawHighlighted(canvas, this.highlighted);
	}

	public abstract void drawHighlighted(Canvas canvas, boolean highlighted);

	public boolean isHit(float x, float y) {
		return getDisplayArea().contains(getParent().toContent(0, x), getParent().toContent(1, y));
	}

	public final void flashHighlight() {
		setHighlighted(true);
		getParent().postDelayed(new HighlightResetTask(this), 500);
	}

	public abstract ButtonType getButtonType();
}
