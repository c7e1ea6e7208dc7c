/*
 * Draws a straight dashed line between two shared points in the link line colour. The points are
 * held by reference, so moving either one changes the line on the next draw. The dash pattern and
 * stroke are set once in the constructor.
 */
package dym.unique.mindmap.draw.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

public final class LinkLineRenderer extends Shape {
    private final MutablePoint startPoint;
    private final MutablePoint endPoint;
    private final Paint dashPaint;

    public LinkLineRenderer(MindMapView parent, MindNode node, RectF displayArea, MutablePoint mStart, MutablePoint mEnd) {
        super(parent, node, displayArea);
        this.startPoint = mStart;
        this.endPoint = mEnd;
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(LayoutDimens.BORDER_WIDTH);
        dashPaint.setDither(true);
        dashPaint.setAntiAlias(true);

        // Dash and gap are the same length: 8dp converted to pixels for the screen density. With
        // phase 0 the line starts with a dash.
        float onOff = DimensionUtils.dpToPx(8.0F);
        PathEffect mEffects = new DashPathEffect(new float[]{onOff, onOff}, 0); // 虚线的长度和间隔
        dashPaint.setPathEffect(mEffects);
        dashPaint.setColor(ResourceUtils.getColor(R.color.link_line_color));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The endpoint coordinates are read at draw time, not copied when the renderer is built.
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, dashPaint);
    }
}
