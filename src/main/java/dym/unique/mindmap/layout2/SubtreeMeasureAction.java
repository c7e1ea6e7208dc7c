/*
 * Measures how much room each subtree needs. It sets offsetX and offsetY as half of a vertical
 * extent, and subtreeWidth as a horizontal extent. A collapsed node counts only its own box. When
 * invoked on a parent's first child, it measures the parent from the values of all its children,
 * so every sibling must be measured before the first child is invoked.
 */
package dym.unique.mindmap.layout2;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class SubtreeMeasureAction extends Lambda implements Function1 {
    final BrokenLineLayout layout;

    SubtreeMeasureAction(BrokenLineLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public Object invoke(Object arg) {
        measureSubtree((MindNode) arg);
        return Unit.INSTANCE;
    }

    public final void measureSubtree(MindNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // offsetX and offsetY both become half the node's height, and the subtree is as wide as
        // the node itself.
        if (node.isCollapsed()) {
            node.offsetY = node.height / 2;
            node.offsetX = node.offsetY;
            node.subtreeWidth = node.width;
        }
        // Only the first child triggers measuring the parent, so each parent is measured once per
        // pass.
        if (node.parent != null && node.index == 0) {
            MindNode parent = node.parent;
            if (Intrinsics.areEqual(parent, BrokenLineLayout.getRootNode(layout))) {
                float maxSubtreeOffset = 0.0f, anchor;
                for (MindNode child : node.parent.children) {
                    if (child.getOffsetSum() > maxSubtreeOffset) {
                        maxSubtreeOffset = child.getOffsetSum();
                    }
                }
                // The root's children sit side by side, so the vertical extent uses the tallest
                // child's offset sum rather than their total.
                parent.offsetY = (node.parent.height +
                        LayoutDimens.LEVEL_GAP + maxSubtreeOffset) / 2;
                parent.offsetX = parent.offsetY;
                float middleChildWidth;
                if (node.parent.children.size() > 1) {
                    // anchor becomes the total width of all child subtrees plus the gaps between
                    // them.
                    anchor = (node.parent.children.size() - 1) * LayoutDimens.SIBLING_GAP;
                    for (MindNode child : node.parent.children) {
                        anchor = anchor + child.subtreeWidth;
                    }
                    int index = 0;
                    middleChildWidth = 0.0f;
                    for (MindNode child : node.parent.children) {
                        middleChildWidth = middleChildWidth + (index == 0 ? child.subtreeWidth - child.width/2 + LayoutDimens.SIBLING_GAP
                                : index == node.parent.children.size() - 1 ? child.width / 2 : child.subtreeWidth + LayoutDimens.SIBLING_GAP);
                        ++index;
                    }
                    List<MindNode> children = node.parent.children;
                    Intrinsics.checkNotNullExpressionValue(children, "node.parent.children");
                    // middleChildWidth becomes the distance from the first child's left edge to
                    // the centre of the spread. For example, with subtree widths 100, 100 and 80,
                    // widths of 80 and a gap of 60, the span is 320, this value is 200, and anchor
                    // is 400. With a root width of 100, subtreeWidth = max(50, 200) + max(50, 200)
                    // = 400.
                    middleChildWidth = middleChildWidth/2 + CollectionsKt.first(children).width/2;
                    parent.subtreeWidth = Math.max(parent.width/2, middleChildWidth) + Math.max(parent.width / 2,
                            anchor - middleChildWidth);
                } else {
                    // A single child is centred under the root, so its centre is half its width
                    // from its left edge.
                    anchor = node.subtreeWidth;
                    middleChildWidth = node.width / 2;
                    parent.subtreeWidth = Math.max(parent.width/2, middleChildWidth) + Math.max(parent.width/2, anchor - middleChildWidth);
                }
            } else {
                // Children of a parent other than the root are stacked, so the vertical extent
                // adds up the parent's height and LEVEL_GAP plus the offset sum of each child.
                float anchor = parent.height;
                for (MindNode child : parent.children) {
                    anchor = anchor + (LayoutDimens.LEVEL_GAP + child.getOffsetSum());
                }
                parent.offsetY = anchor / 2;
                parent.offsetX = parent.offsetY;
                float maxSubtreeOffset = 0.0f;
                for (MindNode child : parent.children) {
                    if (child.subtreeWidth > maxSubtreeOffset) {
                        maxSubtreeOffset = child.subtreeWidth;
                    }
                }
                // The width is the widest child subtree plus the indent, but never less than the
                // parent's own width.
                anchor = maxSubtreeOffset + (LayoutDimens.FOLD_GAP + LayoutDimens.FOLD_SIZE);
                parent.subtreeWidth = anchor > parent.width ? anchor : parent.width;
            }
        }
    }
}
