/*
 * Clears a node's layout results and recomputes its box size from its text and its optional image,
 * ready for a new measure and position pass.
 */
package dym.unique.mindmap.layout2;

import android.text.TextUtils;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.TextLayoutCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResetLayoutAction extends Lambda<Unit> implements Function1<MindNode, Unit> {
    public static final ResetLayoutAction INSTANCE = new ResetLayoutAction();
    
    public final void resetNodeLayout(MindNode node) {
        // Measuring and positioning choose the middle child and each child's side by index, so
        // children are renumbered by list position.
        int i = 0;
        for (MindNode child : node.children) {
            child.index = i++;
        }
        node.x = 0.0f;
        node.y = 0.0f;
        TextLayoutCache textCache = TextLayoutCache.INSTANCE;
        String str = node.message;
        node.textLayout = textCache.getLayout(str, LayoutDimens.MESSAGE_TEXT_SIZE, LayoutDimens.MAX_MESSAGE_WIDTH);
        // Width adds padding and icon margin on both sides. If getLayout returns null, width and
        // height keep their earlier values.
        if (node.textLayout != null) {
            node.width = node.textLayout.getWidth() + ((LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN) * 2);
            node.height = node.textLayout.getHeight() + (LayoutDimens.LINE_PADDING * 2);
        }
        if (!TextUtils.isEmpty(node.image)) {
            node.imageWidth = LayoutDimens.TITLE_MAX_WIDTH;
            node.imageHeight = LayoutDimens.TITLE_MAX_HEIGHT;
            // The image takes a fixed size. Width becomes the larger of the text and image widths,
            // and the image stacks under the text with CONTENT_GAP, or stands alone with line
            // padding when height is zero.
            float textWidth = node.imageWidth + ((LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN) * 2);
            node.width = node.width > 0.0f ? Math.max(node.width, textWidth) : textWidth;
            node.height = node.height > 0.0f ? node.height + (node.imageHeight + LayoutDimens.CONTENT_GAP) : node.imageHeight + (LayoutDimens.LINE_PADDING * 2);
        } else {
            node.imageWidth = 0.0f;
            node.imageHeight = 0.0f;
        }
        // Zeroed because MeasureSubtreeAction adds into these offsets with +=.
        node.offsetX = 0.0f;
        node.offsetY = 0.0f;
        node.subtreeWidth = 0.0f;
        node.measured = false;
        node.pending = 0;
    }
    
    @Override
    public Unit invoke(MindNode node) {
        resetNodeLayout(node);
        return Unit.INSTANCE;
    }
    
    ResetLayoutAction() {
        super(1);
    }
}
