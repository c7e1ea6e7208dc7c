/*
 * Strokes one straight line between two points in the node's colour, faded by getNodeAlpha(). Both
 * end points are stored by reference, so moving either MutablePoint moves the line on the next
 * draw. drawContent sets the colour before the alpha, because setColor also replaces the alpha.
 * The cap is round for a root or collapsed node and flat otherwise; a flat cap ends exactly at
 * each point, while a round one extends half the stroke width beyond it.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

/**
 * 节点一方连接到另一方
 */
public final class LineShape extends Shape {

    // 端点
    private final MutablePoint start;
    private final MutablePoint end;
    // 画笔
    private final Paint paint = new Paint();

    /**
     * 绘制节点线条
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 包装它的矩形区域
     * @param mStart      线开始
     * @param mEnd        线结束
     * @param strokeWidth 笔画宽度
     */
    public LineShape(MindMapView parent,
                     MindNode node,
                     RectF displayArea,
                     MutablePoint mStart,
                     MutablePoint mEnd, float strokeWidth) {
        super(parent, node, displayArea);
        /************************************************************************/
        // 赋值端点
        start = mStart;
        end = mEnd;
        /************************************************************************/
        // 初始化描边画笔
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is fixed for this instance. drawContent changes only the colour, alpha
        // and cap.
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setAntiAlias(true);
        /************************************************************************/
    }

    /**
     * 绘画内容
     *
     * @param canvas 画布
     */
    @Override
    protected void drawContent(Canvas canvas) {
        // 设置画笔颜色
        paint.setColor(getNode().color);
        // 设置画笔透明度
        paint.setAlpha(getNodeAlpha());
        // 根节点或收起状态使用圆帽，否则为平头
        paint.setStrokeCap(
                getNode().isRoot() || getNode().isCollapsed() ?
                        Paint.Cap.ROUND : Paint.Cap.BUTT);
        // 绘制这两端之间的线
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }
}
