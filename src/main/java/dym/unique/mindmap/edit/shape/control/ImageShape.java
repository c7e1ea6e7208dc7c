/*
 * Draws a node's picture scaled into its display area, or a filled placeholder rectangle in the
 * image colour while no bitmap is available, and paints the highlight colour over that area when
 * highlighted. The hasCallback flag given to the constructor decides, on every draw, how the
 * bitmap is requested: asynchronously with a BitmapInvalidator for this shape, or synchronously.
 * Node state sets the fill alpha: editing gives 80 and takes precedence over complete at 160;
 * otherwise it is 255.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.BitmapLoader;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.MindMapView;

public final class ImageShape extends ButtonShape {

    // 是否有回调函数
    private final boolean hasCallback;
    // 高亮画笔
    private final TextPaint highlightPaint = new TextPaint();
    // 画笔
    private final Paint fillPaint = new Paint();
    // 按钮类型
    private final ButtonType type = ButtonType.TYPE_IMG;

    /**
     * 创建图片形状
     *
     * @param parent      父视图
     * @param node        节点
     * @param displayArea 包装它的矩形区域
     * @param hasCallback 是否有回调函数
     */
    public ImageShape(MindMapView parent,
                      MindNode node,
                      RectF displayArea,
                      boolean hasCallback) {
        super(parent, node, displayArea);
        // Stored once and read by loadBitmap on each draw, so the loading mode stays the same for
        // the life of the shape.
        this.hasCallback = hasCallback;

        /*************************************************************************/
        // 初始化高亮画笔
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        // highlightPaint uses FILL style and is drawn after the image, so when highlighted it
        // covers the whole display area. Its alpha is never set from node state.
        highlightPaint.setColor(ResourceUtils.getColor(R.color.node_border_highlight));
        /************************************************************************/
        // 初始化填充画笔
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        // Any alpha in this colour is overwritten on every draw by getNodeAlpha(), so edited or
        // completed nodes fade their image too.
        fillPaint.setColor(ResourceUtils.getColor(R.color.shape_button_image));
        /************************************************************************/
    }

    // 供同包类访问受保护的父视图
    public static MindMapView getView(ImageShape shape) {
        return shape.getParent();
    }

    /**
     * 加载图片位图
     *
     * @return 位图，或者无，如果其尚未准备
     */
    private Bitmap loadBitmap() {
        // Both loaders receive the parent's image directory, the node's image, and TITLE_MAX_WIDTH
        // by TITLE_MAX_HEIGHT as size limits. The async branch also builds a new BitmapInvalidator
        // wrapping this shape on each call. A null return from either branch leads drawHighlighted
        // to its placeholder rectangle.
        return hasCallback ?
                BitmapLoader.loadBitmapAsync(
                        getParent().getImageDir(),
                        getNode().image,
                        LayoutDimens.TITLE_MAX_WIDTH,
                        LayoutDimens.TITLE_MAX_HEIGHT,
                        new BitmapInvalidator(this)) :
                BitmapLoader.loadBitmapSync(
                        getParent().getImageDir(),
                        getNode().image,
                        LayoutDimens.TITLE_MAX_WIDTH,
                        LayoutDimens.TITLE_MAX_HEIGHT);
    }

    /**
     * 绘制高亮
     *
     * @param canvas       画布
     * @param highlighted  是否需要高亮
     */
    @Override
    public void drawHighlighted(Canvas canvas, boolean highlighted) {
        // 设置填充画笔透明度
        fillPaint.setAlpha(getNodeAlpha());
        // 加载位图并绘制
        final Bitmap bitmap = loadBitmap();
        // drawBitmap with a null source rectangle takes the whole bitmap and scales it to fill
        // getDisplayArea(), so an image with a different aspect ratio is stretched. fillPaint's
        // alpha fades the image along with the node.
        if (bitmap != null) {
            // 绘制图片
            canvas.drawBitmap(bitmap, null, getDisplayArea(), fillPaint);
        } else {
            // 绘制占位矩形
            canvas.drawRect(getDisplayArea(), fillPaint);
        }
        // 绘制高亮
        if (highlighted) {
            // 绘制边框
            canvas.drawRect(getDisplayArea(), highlightPaint);
        }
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
        // The field initializer fixes TYPE_IMG for every instance.
        return type;
    }
}
