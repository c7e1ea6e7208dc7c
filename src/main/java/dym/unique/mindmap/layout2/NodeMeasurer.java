/*
 * Prepares one mind-map node for layout: it numbers the node's children by list position, clears
 * its position, offsets and measured flag, sizes it from a cached text layout and an optional
 * image, and assigns its side of the root. The node's index and the parent's side are both written
 * by the parent's own call, so each parent must be measured before its children.
 */
package dym.unique.mindmap.layout2;

import android.text.TextUtils;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.TextLayoutCache;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 测量元素
 */
final class NodeMeasurer extends Lambda implements Function1 {

    final DoubleOrientationLayout layout;

    NodeMeasurer(DoubleOrientationLayout layout) {
        super(1);
        this.layout = layout;
    }

    public final void measureNode(MindNode node) {
        // Writing each child's index here lets the child's own call pick its side, and lets
        // NodePositioner find the child's place among its siblings.
        int i = 0;
        Iterator children = node.children.iterator();
        while (children.hasNext()) {
            ((MindNode) children.next()).index = i;
            i++;
        }
        node.x = -1.0f;
        node.y = -1.0f;
        if (node.isRoot()) {
            node.textLayout = TextLayoutCache.INSTANCE.getLayout(node.message, LayoutDimens.TITLE_TEXT_SIZE, LayoutDimens.MAX_TITLE_WIDTH_LARGE);
        } else {
            node.textLayout = TextLayoutCache.INSTANCE.getLayout(node.message, LayoutDimens.MESSAGE_TEXT_SIZE, LayoutDimens.MAX_MESSAGE_WIDTH);
        }
        // With no text layout, width and height keep whatever they held before, so the image
        // branch below checks for a positive value before combining.
        if (node.textLayout != null) {
            // Padding plus icon margin is added on both sides; for example, a 100-wide layout with
            // padding plus margin of 10 gives 120.
            node.width = node.textLayout.getWidth() + ((LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN) * 2.0f);
            node.height = node.textLayout.getHeight() + (LayoutDimens.LINE_PADDING * 2.0f);
        }
        if (!TextUtils.isEmpty(node.image)) {
            node.imageWidth = LayoutDimens.TITLE_MAX_WIDTH;
            node.imageHeight = LayoutDimens.TITLE_MAX_HEIGHT;
            float width = (LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN) * 2.0f;
            if (node.width > 0.0f) {
                node.width = Math.max(node.width, node.imageWidth + width);
            } else {
                node.width = node.imageWidth + width;
            }
            // With text present, the image height and CONTENT_GAP are added onto the text height;
            // an image alone gets only the line padding.
            if (node.height > 0.0f) {
                node.height = node.height + (node.imageHeight + LayoutDimens.CONTENT_GAP);
            } else {
                node.height = node.imageHeight + (LayoutDimens.LINE_PADDING * 2.0f);
            }
        } else {
            node.imageWidth = 0.0f;
            node.imageHeight = 0.0f;
        }
        // These are cleared here, and the spacing pass in SiblingSpacer and the positioning pass
        // write them again.
        node.offsetX = -1.0f;
        node.offsetY = -1.0f;
        node.subtreeWidth = -1.0f;
        node.measured = false;
        if (Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout))) {
            // The root's first splitIndex children take side 0, and the rest take side 1.
            // Deeper nodes inherit their parent's side.
            node.side = node.index < DoubleOrientationLayout.splitIndexOf(this.layout) ? 0 : 1;
        } else if (node.parent != null) {
            node.side = node.parent.side;
        }
    }

    @Override
    public Object invoke(Object obj) {
        // This Function1 entry point lets a traversal apply measureNode to each node.
        measureNode((MindNode) obj);
        return Unit.INSTANCE;
    }
}
