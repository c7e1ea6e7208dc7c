/*
 * Resets a node before a new layout pass and recomputes its own box from its text and optional
 * image. It renumbers its children and zeroes its position, offsets, subtreeWidth, laidOut and
 * depth. This leaves the later measure and position passes starting from known values.
 */
package dym.unique.mindmap.layout2;

import android.text.TextUtils;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.TextLayoutCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NodeResetAction extends Lambda implements Function1 {
    final BrokenLineLayout layout;

    NodeResetAction(BrokenLineLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public Object invoke(Object arg) {
        resetNode((MindNode) arg);
        return Unit.INSTANCE;
    }

    public final void resetNode(MindNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // Renumbers index from list order, because positioning reads it to find earlier
        // siblings.
        int index = 0;
        for (MindNode child : node.children) {
            child.index = index;
            index++;
        }
        node.x = 0.0f;
        node.y = 0.0f;
        TextLayoutCache textLayoutCache = TextLayoutCache.INSTANCE;
        String str = node.message;
        Intrinsics.checkNotNullExpressionValue(str, "node.message");
        // The message is wrapped at MAX_MESSAGE_WIDTH and MESSAGE_TEXT_SIZE through the shared
        // cache. If no layout comes back, width and height are not set here and keep any earlier
        // values.
        node.textLayout = textLayoutCache.getLayout(str, LayoutDimens.MESSAGE_TEXT_SIZE, LayoutDimens.MAX_MESSAGE_WIDTH);
        if (node.textLayout != null) {
            // The root and its direct children get an extra 2 * ICON_MARGIN in width; deeper nodes
            // get none.
            node.width = node.textLayout.getWidth() + (2 * LayoutDimens.NODE_PADDING) + ((node.isRoot() || Intrinsics.areEqual(node.parent, BrokenLineLayout.getRootNode(this.layout))) ? 2 * LayoutDimens.ICON_MARGIN : 0.0f);
            node.height = node.textLayout.getHeight() + (2 * LayoutDimens.LINE_PADDING);
        }
        if (!TextUtils.isEmpty(node.image)) {
            node.imageWidth = LayoutDimens.TITLE_MAX_WIDTH;
            node.imageHeight = LayoutDimens.TITLE_MAX_HEIGHT;
            float contentWidth = node.imageWidth + (2 * LayoutDimens.NODE_PADDING) + ((node.isRoot() || Intrinsics.areEqual(node.parent, BrokenLineLayout.getRootNode(this.layout))) ? 2 * LayoutDimens.ICON_MARGIN : 0.0f);
            // With both text and an image, the width is the larger of the two boxes, and the image
            // is stacked under the text with CONTENT_GAP. For example, a text height of 20 becomes
            // 28 after padding, then 28 + 160 + 6 = 194.
            node.width = node.width > 0.0f ? Math.max(node.width, contentWidth) : contentWidth;
            node.height = node.height > 0.0f ? node.height + (node.imageHeight + LayoutDimens.CONTENT_GAP) : node.imageHeight + (2 * LayoutDimens.LINE_PADDING);
        } else {
            node.imageWidth = 0.0f;
            node.imageHeight = 0.0f;
        }
        // These fields are zeroed so that SubtreeMeasureAction builds them fresh.
        node.offsetX = 0.0f;
        node.offsetY = 0.0f;
        node.subtreeWidth = 0.0f;
        node.laidOut = false;
        node.depth = 0;
    }
}
