/*
 * Outlines a node's display area as a rounded rectangle, using a stroke of width LINE_STROKE and
 * corner radius BADGE_PADDING. Colour and alpha are read from the node on every draw, colour
 * first, since setColor would otherwise overwrite the alpha taken from getNodeAlpha().
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

public final class RoundBorderShape extends Shape {

    // 描边画笔
    private final Paint strokePaint = new Paint();

    /**
     * 创建圆角边框，只绘制节点矩形的描边
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 包装它的矩形区域
     */
    public RoundBorderShape(MindMapView parent,
                            MindNode node,
                            RectF displayArea) {
        super(parent, node, displayArea);

        /************************************************************************/
        // 初始化描边画笔
        strokePaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle's edge, so half of LINE_STROKE falls outside
        // getDisplayArea().
        strokePaint.setStrokeWidth(LayoutDimens.LINE_STROKE);
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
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
        strokePaint.setColor(getNode().color);
        // 设置画笔透明度
        strokePaint.setAlpha(getNodeAlpha());
        // 绘制圆角矩形
        canvas.drawRoundRect(getDisplayArea(),
                LayoutDimens.BADGE_PADDING,
                LayoutDimens.BADGE_PADDING,
                strokePaint);
    }
}
