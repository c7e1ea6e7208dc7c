/*
 * Draws a node's centre marker: a white disc with a thin outline, then a smaller solid dot, both
 * centred on a shared point. The outline and the dot take the node's colour at draw time. The
 * centre is held by reference, so each draw uses the point's current coordinates without
 * rebuilding the renderer.
 */
package dym.unique.mindmap.draw.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

public final class CenterCircleRenderer extends Shape {
    private final MutablePoint center;
    private final Paint centerPaint;
    private final Paint strokePaint;
    private final Paint fillPaint;

    public CenterCircleRenderer(MindMapView parent, MindNode node, RectF displayArea, MutablePoint mCenter) {
        super(parent, node, displayArea);
        this.center = mCenter;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(LayoutDimens.THIN_LINE_WIDTH);
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        // Black is only the starting colour. drawContent replaces it with the node colour on every
        // draw.
        strokePaint.setColor(ResourceUtils.getColor(R.color.black));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setDither(true);
        // No colour is set here. drawContent sets it before any circle is drawn.
        centerPaint.setAntiAlias(true);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The colour is read on every draw, so a change to the node's colour shows on the next
        // redraw.
        int color = getNode().color;
        strokePaint.setColor(color);
        centerPaint.setColor(color);
        // Order matters. The white fill goes first so the outline drawn over it stays visible. The
        // dot of radius TEXT_SPACING is drawn last, on top of both.
        canvas.drawCircle(center.x, center.y, LayoutDimens.ICON_MARGIN, fillPaint);
        canvas.drawCircle(center.x, center.y, LayoutDimens.ICON_MARGIN, strokePaint);
        canvas.drawCircle(center.x, center.y, LayoutDimens.TEXT_SPACING, centerPaint);
    }
}
