package dym.unique.mindmap.layout2;

import android.text.TextUtils;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.TextLayoutCache;

import f.e.b.k;

/**
 * Clears one node's layout state and recomputes its own size before subtree measuring.
 */
final class NodeResetAction extends f.e.b.l implements f.e.a.l {
    final NodeDecorator layout;

    NodeResetAction(NodeDecorator node) {
        super(1);
        layout = node;
    }

    @Override
    public Object a(Object arg) {
        resetNode((MindNode) arg);
        return f.n.a;
    }

    public final void resetNode(MindNode node) {
        k.b(node, "node");
        // Renumbers indexInParent from list order, because positioning reads it to find earlier
        // siblings.
        int index = 0;
        for (MindNode child : node.children) {
            child.indexInParent = index;
            index++;
        }
        node.positionX = 0.0f;
        node.positionY = 0.0f;
        TextLayoutCache textLayoutCache = TextLayoutCache.INSTANCE;
        String str = node.message;
        k.a(str, "node.message");
        node.textLayout = textLayoutCache.getLayout(str, LayoutDimens.MESSAGE_TEXT_SIZE, LayoutDimens.MAX_MESSAGE_WIDTH);
        if (node.textLayout != null) {
            // The root and its direct children get 2 * ICON_MARGIN extra width. Example: with 16px
            // padding and a 7px margin, a 100px text gives 100 + 32 + 14 = 146px.
            node.nodeWidth = node.textLayout.getWidth() + (2 * LayoutDimens.NODE_PADDING) + ((node.isRoot() || k.a(node.parent, NodeDecorator.getRootNode(this.layout))) ? 2 * LayoutDimens.ICON_MARGIN : 0.0f);
            node.nodeHeight = node.textLayout.getHeight() + (2 * LayoutDimens.LINE_PADDING);
        }
        if (!TextUtils.isEmpty(node.image)) {
            node.titleWidth = LayoutDimens.TITLE_MAX_WIDTH;
            node.titleHeight = LayoutDimens.TITLE_MAX_HEIGHT;
            float contentWidth = node.titleWidth + (2 * LayoutDimens.NODE_PADDING) + ((node.isRoot() || k.a(node.parent, NodeDecorator.getRootNode(this.layout))) ? 2 * LayoutDimens.ICON_MARGIN : 0.0f);
            node.nodeWidth = node.nodeWidth > 0.0f ? Math.max(node.nodeWidth, contentWidth) : contentWidth;
            // An image sits under the text, separated by CONTENT_GAP. With no text height, it is
            // padded like a text-only node.
            node.nodeHeight = node.nodeHeight > 0.0f ? node.nodeHeight + (node.titleHeight + LayoutDimens.CONTENT_GAP) : node.titleHeight + (2 * LayoutDimens.LINE_PADDING);
        } else {
            node.titleWidth = 0.0f;
            node.titleHeight = 0.0f;
        }
        // Measure results are zeroed so SubtreeMeasureAction starts from scratch.
        node.offsetX = 0.0f;
        node.offsetY = 0.0f;
        node.subtreeWidth = 0.0f;
        node.laidOut = false;
        node.depth = 0;
    }
}
