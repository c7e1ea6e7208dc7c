/*
 * Clears a node's layout state before a new pass and measures its content box from its message
 * text and optional image. It also numbers the node's children, and the positioning and span
 * passes read that index.
 */
package dym.unique.mindmap.layout2;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.TextLayoutCache;

final class ResetNodeAction extends Lambda implements Function1 {
    public static final ResetNodeAction INSTANCE = new ResetNodeAction();

    ResetNodeAction() {
        super(1);
    }

    @Override
    public Object invoke(Object mindNode) {
        resetNode((MindNode) mindNode);
        return Unit.INSTANCE;
    }

    public final void resetNode(MindNode node) {
        // Children are renumbered 0..n-1 in list order, so a child's index is set when its parent
        // is reset, not by its own reset.
        int i = 0;
        for (MindNode child : node.children) {
            child.index = i++;
        }
        node.x = node.y = 0f;
        // Text is measured through the shared cache at the fixed message size and wrap width; a
        // null layout leaves a zero-sized box.
        node.textLayout = TextLayoutCache.INSTANCE.getLayout(node.message,
                LayoutDimens.MESSAGE_TEXT_SIZE, LayoutDimens.MAX_MESSAGE_WIDTH);
        if (node.textLayout != null) {
            // Width pads the text on both sides by BRANCH_GAP + ICON_MARGIN, and height pads top
            // and bottom by ITEM_MARGIN.
            node.width = node.textLayout.getWidth() +
                    2 * (LayoutDimens.BRANCH_GAP + LayoutDimens.ICON_MARGIN);
            node.height = node.textLayout.getHeight() +
                    2 * LayoutDimens.ITEM_MARGIN;
        } else {
            node.width = node.height = 0;
        }
        if (!TextUtils.isEmpty(node.image)) {
            node.imageWidth = LayoutDimens.TITLE_MAX_WIDTH;
            node.imageHeight = LayoutDimens.TITLE_MAX_HEIGHT;
            float requiredWidth = node.imageWidth +
                    2 * (LayoutDimens.BRANCH_GAP + LayoutDimens.ICON_MARGIN);
            // An image widens the box only if needed and stacks under the text with CONTENT_GAP;
            // with no text the box is the image plus margins alone.
            node.width = node.width > 0 ? Math.max(node.width, requiredWidth) : requiredWidth;
            node.height = node.height > 0 ? node.height + (node.imageHeight + LayoutDimens.CONTENT_GAP)
                    : node.imageHeight + 2 * LayoutDimens.ITEM_MARGIN;
        } else {
            node.imageWidth = node.imageHeight = 0f;
        }
        // Spans, subtree width, placed flag and side are zeroed so values from a previous pass
        // cannot carry into this one.
        node.offsetX = node.offsetY = node.subtreeWidth = 0f;
        node.placed = false;
        node.side = 0;
    }
}
