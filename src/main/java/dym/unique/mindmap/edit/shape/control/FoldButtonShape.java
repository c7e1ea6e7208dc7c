/*
 * Draws a small control made of three dots stacked vertically around a center point, with an
 * optional rounded highlight box behind them, and reports touches that fall within a circle around
 * that point. The center is the MutablePoint passed in, kept by reference, so whoever owns that
 * point moves both the dots and the hit circle without rebuilding the shape. The highlight box and
 * the colours are fixed at construction. Only the dots' alpha is refreshed on each draw, from
 * getNodeAlpha(). The mask constructor resolves the fill colour and then delegates to the main
 * constructor, which sets up both paints.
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

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 折叠按钮，绘制为三个竖直排列的圆点
 */
public final class FoldButtonShape extends ButtonShape {

    // 高亮画笔
    private final TextPaint highlightPaint = new TextPaint();
    // 画笔
    private final Paint fillPaint = new Paint();
    // 点位置
    private final MutablePoint center;
    // 按钮的类型
    private final ButtonType type = ButtonType.TYPE_UNFOLD;
    // 高亮边框区域
    private final RectF rect = new RectF(
            getDisplayArea().left - LayoutDimens.ARROW_OFFSET,
            getDisplayArea().top - LayoutDimens.ARROW_SPACING,
            getDisplayArea().right + LayoutDimens.ARROW_OFFSET,
            getDisplayArea().bottom + LayoutDimens.ARROW_SPACING
    );

    /**
     * 创建折叠按钮
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 包装它的矩形区域
     * @param mCenter     圆心
     * @param fillColor   填充颜色
     */
    public FoldButtonShape(MindMapView parent,
                           MindNode node,
                           RectF displayArea,
                           MutablePoint mCenter,
                           int fillColor) {
        // Field initializers, including rect, run only after this super call returns, which is why
        // rect can read getDisplayArea(). rect copies the area's values at that moment, widened by
        // ARROW_OFFSET on the left and right and by ARROW_SPACING on the top and bottom, so a
        // later change to the display area does not move the highlight box.
        super(parent, node, displayArea);
        /************************************************************************/
        // 赋值圆心
        center = mCenter;
        /************************************************************************/
        // 初始化高亮画笔
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        // drawHighlighted changes only fillPaint's alpha, so the highlight box keeps this resource
        // colour's own alpha even while the dots are dimmed.
        highlightPaint.setColor(ResourceUtils.getColor(R.color.node_border_highlight));
        /************************************************************************/
        // 初始化填充画笔
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        // Any alpha carried by fillColor lasts only until the first draw, where
        // setAlpha(getNodeAlpha()) replaces it.
        fillPaint.setColor(fillColor);
        /************************************************************************/
    }

    /**
     * 使用默认填充颜色创建折叠按钮
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 包装它的矩形区域
     * @param mCenter     圆心
     */
    public FoldButtonShape(MindMapView parent,
                           MindNode node,
                           RectF displayArea,
                           MutablePoint mCenter) {
        // Fills the dots with the shape_button_fold resource colour.
        this(parent, node, displayArea, mCenter,
                ResourceUtils.getColor(R.color.shape_button_fold));
    }

    /**
     * 创建折叠按钮，mask 置位 0x10 时使用默认填充颜色
     */
    public FoldButtonShape(MindMapView parent,
                           MindNode node,
                           RectF displayArea,
                           MutablePoint mCenter,
                           int fillColor, int mask, DefaultConstructorMarker marker) {
        // Bit 0x10 of mask selects the default fill colour: mask 16 or 48 ignores fillColor, while
        // mask 0 or 8 uses it. The marker is not read.
        this(parent, node, displayArea, mCenter,
                (mask & 16) != 0 ? ResourceUtils.getColor(R.color.shape_button_fold) : fillColor);
    }

    /**
     * 绘制高亮
     *
     * @param canvas       画布
     * @param highlighted  是否需要高亮
     */
    @Override
    public void drawHighlighted(Canvas canvas, boolean highlighted) {
        // 设置画笔的透明度
        fillPaint.setAlpha(getNodeAlpha());
        /************************************************************************/
        // 绘制高亮圆角框
        if (highlighted) {
            // The box is drawn before the dots, so the dots sit on top of it. Both of its corner
            // radii are ARROW_SIZE.
            canvas.drawRoundRect(
                    rect,
                    LayoutDimens.ARROW_SIZE, LayoutDimens.ARROW_SIZE, highlightPaint);
        }
        /************************************************************************/
        // 绘制3个竖直排列的圆点
        canvas.drawCircle(center.x, center.y, LayoutDimens.STROKE_THIN, fillPaint);
        // The upper and lower dots sit STROKE_MEDIUM above and below the middle one, and all three
        // have radius STROKE_THIN. For example, a center of (100, 50) with STROKE_MEDIUM at 6
        // would give dots at y 44, 50 and 56.
        canvas.drawCircle(center.x, center.y - LayoutDimens.STROKE_MEDIUM, LayoutDimens.STROKE_THIN, fillPaint);
        canvas.drawCircle(center.x, center.y + LayoutDimens.STROKE_MEDIUM, LayoutDimens.STROKE_THIN, fillPaint);
    }

    /**
     * 给定了完整的 X，Y 坐标，它是否击中这个形状？这使用触摸事件到内容坐标系统的转换。
     *
     * @param x 点的 X 坐标
     * @param y 点的 Y 坐标
     * @return 如果此形状在给定坐标范围内，则为true，否则为 false
     */
    @Override
    public boolean isHit(float x, float y) {
        // 将x，y坐标转化为内容坐标
        x = getParent().toContent(0, x);
        // Once both coordinates are in content space, the test is an inclusive circle of radius
        // ICON_SIZE around center. A touch 3 units right and 4 below the center is 5 away, so it
        // hits whenever ICON_SIZE is at least 5.
        y = getParent().toContent(1, y);

        // 如果点在按钮上，则为true
        /**
         * sqrt((x-cx) ^ 2 + (y-cy) ^ 2) <= ICON_SIZE
         */
        return Math.sqrt(Math.pow(x - center.x, 2) + Math.pow(y - center.y, 2)) <= LayoutDimens.ICON_SIZE;
    }

    /**
     * 获取按钮样式
     *
     * @return 返回按钮的类型
     */
    @Override
    public ButtonType getButtonType() {
        // Every instance returns the same constant, which the field initializer sets and no
        // constructor changes.
        return type;
    }
}
