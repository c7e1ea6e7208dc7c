/*
 * Draws a node's message as wrapped lines taken from the node's textLayout. It adds a strike line
 * through the middle of each line when the node is complete, a rounded highlight box behind the
 * text when highlighted, and a touch rectangle padded beyond the display area. The constructor
 * sets up three paints and captures the label's font metrics once. drawHighlighted then refreshes
 * alpha and fake bold from node state and uses those metrics to place each baseline. outerRect,
 * hitRect and textLeft are copied from the display area at construction.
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
import dym.unique.mindmap.util.Line;
import dym.unique.mindmap.util.TextLayout;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextShape extends ButtonShape {

    /**
     * 下划线的左边距
     */
    private final float textLeft = getDisplayArea().left - LayoutDimens.TINY_GAP;
    /**
     * highlightPaint 绘制高亮边框画笔
     * labelPaint 绘制内容画笔
     */
    private final TextPaint highlightPaint = new TextPaint(), labelPaint;
    /**
     * linePaint 绘制下划线画笔
     */
    private final Paint linePaint;
    /**
     * 字体间距属性
     */
    private final Paint.FontMetrics fontMetrics;
    /**
     * 外边框，用于绘制高亮边框
     */
    private final RectF outerRect = new RectF(getDisplayArea().left - LayoutDimens.ARROW_OFFSET,
            getDisplayArea().top - LayoutDimens.ARROW_SPACING,
            getDisplayArea().right + LayoutDimens.ARROW_OFFSET,
            getDisplayArea().bottom + LayoutDimens.ARROW_SPACING);
    /**
     * 点击区域
     */
    private final RectF hitRect = new RectF(
            getDisplayArea().left - LayoutDimens.TOUCH_PADDING_X,
            getDisplayArea().top - LayoutDimens.TOUCH_PADDING_Y,
            getDisplayArea().right + LayoutDimens.TOUCH_PADDING_X,
            getDisplayArea().bottom + LayoutDimens.TOUCH_PADDING_Y
    );
    /**
     * 按钮类型
     */
    private final ButtonType type = ButtonType.TYPE_MSG;

    /**
     * 创建文本形状
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 在视图中显示节点的区域
     * @param color       文本颜色
     * @param textSize    文本大小
     */
    public TextShape(MindMapView parent,
                     MindNode node,
                     RectF displayArea,
                     int color, float textSize) {
        // Field initializers such as textLeft, outerRect and hitRect run after this call, so they
        // can use getDisplayArea(). Their values are fixed from it at this point.
        super(parent, node, displayArea);
        /************************************************************************/
        // 初始化高亮边框画笔
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(ResourceUtils.getColor(R.color.node_border_highlight));
        /************************************************************************/
        // 初始化文本的标签画笔
        labelPaint = new TextPaint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);
        // The text size must be set before getFontMetrics() at the end of the constructor, because
        // the metrics come from this paint and are never read again. Changing the size later would
        // leave the baseline maths using the old metrics.
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(color);
        /************************************************************************/
        // 初始化线条画笔
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(LayoutDimens.HAIRLINE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The strike line shares the label colour, so both fade together when drawHighlighted
        // gives them the same alpha.
        linePaint.setColor(color);
        /************************************************************************/
        // 获取底层字体度量
        fontMetrics = labelPaint.getFontMetrics();
    }

    /**
     * 创建文本形状
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 在视图中显示节点的区域
     */
    public TextShape(MindMapView parent,
                     MindNode node,
                     RectF displayArea) {
        // Uses the same default colour and text size that the mask constructor falls back to.
        this(parent, node, displayArea,
                ResourceUtils.getColor(R.color.shape_message),
                LayoutDimens.MESSAGE_TEXT_SIZE);
    }

    /**
     * 创建文本形状，mask 中置位的参数取默认值（0x08 颜色，0x10 文本大小）
     */
    public TextShape(MindMapView parent,
                     MindNode node,
                     RectF displayArea,
                     int color, float textSize, int mask, DefaultConstructorMarker marker) {
        // Mask bit 0x08 picks the default shape_message colour and bit 0x10 picks the default
        // MESSAGE_TEXT_SIZE. Mask 24 uses both defaults, mask 8 keeps textSize, and mask 0 keeps
        // both arguments. The marker is not read.
        this(parent, node, displayArea,
                (mask & 8) != 0 ? ResourceUtils.getColor(R.color.shape_message) : color,
                (mask & 16) != 0 ? LayoutDimens.MESSAGE_TEXT_SIZE : textSize);
    }

    /**
     * 绘制高亮
     *
     * @param canvas      画布
     * @param highlighted 是否需要高亮
     */
    @Override
    public void drawHighlighted(Canvas canvas, boolean highlighted) {
        // 设置标签画笔及线条画笔的透明度
        int alpha = getNodeAlpha();
        // Alpha is applied after the colours set in the constructor. Editing takes precedence
        // over complete, so a node that is both gets 80, not 160.
        labelPaint.setAlpha(alpha);
        linePaint.setAlpha(alpha);
        /***********************************************************************/
        // 设置字体是否为粗体
        labelPaint.setFakeBoldText(getNode().bold);
        // Bold is read from the node on every draw, so a change to node.bold shows on the next
        // draw without rebuilding the shape.
        linePaint.setFakeBoldText(getNode().bold);
        /***********************************************************************/
        // 绘制高亮
        if (highlighted) {
            // 高亮节点边框
            canvas.drawRoundRect(
                    outerRect,
                    LayoutDimens.ARROW_SIZE, LayoutDimens.ARROW_SIZE,
                    highlightPaint
            );
        }
        /************************************************************************/
        // 获取文本布局
        TextLayout textLayout = getNode().textLayout;
        // 获取显示区域顶端Y坐标
        float y = getDisplayArea().top;
        // 获取第一条文本的行高，并使其居中
        /**
         * + (fontMetrics  bottom - top)/2 是一半的字体高度。
         * 1/2的行高与1/2的字体高度之差是字体距上边框的高度
         */
        float textY = y
                + (
                textLayout.getLines().get(0).getHeight() - fontMetrics.bottom - fontMetrics.top
        ) / 2;
        // 获取第一条底线中心线y坐标
        float underY = getDisplayArea().top + textLayout.getLines().get(0).getHeight() / 2;
        // 遍历多行
        for (final Line line : textLayout.getLines()) {
            // 绘制当前行文本
            canvas.drawText(getNode().message,
                    line.getStart(), line.getStart() + line.getLength(),
                    getDisplayArea().left, textY, labelPaint);
            // 绘制当前行底线
            if (getNode().complete) {
                // underY starts at the middle of the first line and, like textY, moves down by
                // each line's height, so the strike runs through the middle of every line, from
                // TINY_GAP left of the text to TINY_GAP past its measured width. textY centres the
                // glyph box in the first line, where fontMetrics.top is negative and bottom is
                // positive. With a height of 40, top -30 and bottom 8, textY is the area's top
                // plus (40 - 8 + 30) / 2 = 31. Both values need at least one layout line, since
                // the first line is read before the loop.
                canvas.drawLine(textLeft, underY,
                        getDisplayArea().left + line.getWidth() + LayoutDimens.TINY_GAP, underY,
                        linePaint);
            }
            // 增加下一行文本的坐标
            textY += line.getHeight();
            // 增加下一行底线位置
            underY += line.getHeight();
        }
        /************************************************************************/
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
        // hitRect.contains counts the left and top edges but not the right and bottom ones. The
        // rectangle reaches TOUCH_PADDING_X and TOUCH_PADDING_Y beyond the display area on each
        // side, so touches just outside the text still hit.
        y = getParent().toContent(1, y);

        // 判断点击区域是否在节点内
        return hitRect.contains(x, y);
    }

    /**
     * 获取节点透明度
     *
     * @return 根据节点当前状态计算的透明度
     */
    @Override
    protected int getNodeAlpha() {
        // 编辑（复制或剪切）时80透明度，完成时160透明度，否则为255透明度
        return getNode().editing ? 80 : getNode().complete ? 160 : 255;
    }

    /**
     * 获取按钮样式
     *
     * @return 返回按钮的类型
     */
    @Override
    public ButtonType getButtonType() {
        // The field initializer fixes TYPE_MSG for every instance.
        return type;
    }
}
