/*
 * Positions a single MindNode whenever it is invoked as a Function1. There are three cases. A
 * child of a parent other than the root is indented and stacked vertically. A child of the root is
 * spread horizontally beneath it. The root itself is placed either at a fixed export margin or
 * within the view area. It reads index, width, height, subtreeWidth and offset sums, which the
 * reset and measure passes must already have written.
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

/**
 * Places one node relative to its parent, so the parent must be placed first and sibling
 * measurements must already be set. x is a left edge and y a vertical centre.
 */
final class NodePositionAction extends Lambda implements Function1 {
    /**
     * layout is only used to look up the root node. export, areaWidth and areaHeight only matter
     * when the node being placed is the root.
     */
    final BrokenLineLayout layout;
    final boolean export;
    final float areaWidth;
    final float areaHeight;

    NodePositionAction(BrokenLineLayout layout, boolean export, float width, float height) {
        super(1);
        this.layout = layout;
        this.export = export;
        areaWidth = width;
        areaHeight = height;
    }

    @Override
    public Object invoke(Object arg) {
        positionNode((MindNode) arg);
        return Unit.INSTANCE;
    }

    public final void positionNode(MindNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        float centerX;
        float accumulatedOffset;
        float halfRootWidth;
        if (node.parent != null) {
            if (!Intrinsics.areEqual(node.parent, BrokenLineLayout.getRootNode(layout))) {
                // y starts at the parent's bottom edge. Each earlier sibling then adds LEVEL_GAP
                // plus its getOffsetSum(). For example, a parent at y 100 with height 40, one
                // earlier sibling with offset sum 50, a gap of 24 and a node height of 30 gives
                // 120 + 74 = 194, then 194 + 24 + 15 = 233.
                node.x = node.parent.x + LayoutDimens.FOLD_SIZE + LayoutDimens.FOLD_GAP;
                node.y = node.parent.y + (node.parent.height / 2);
                for (int i = 0, count = node.index; i < count; ++i) {
                    node.y += LayoutDimens.LEVEL_GAP + node.parent.children.get(i).getOffsetSum();
                }
                node.y = node.y + (LayoutDimens.LEVEL_GAP + (node.height / 2));
            } else {
                // children of the root are spread horizontally below it
                if (node.index == 0) {
                    if (node.parent.children.size() > 1) {
                        // centerX first adds up the span between child centres, then becomes the
                        // first child's centre. For example, a span of 320 under a root at x 0
                        // with width 100 gives 50 - 160 = -110, so a first child of width 80 gets
                        // x = -150.
                        centerX = 0.0f;
                        int index = 0;
                        for (MindNode child : node.parent.children) {
                            // Sums the distance from the first child's centre to the last child's
                            // centre. Example: three children with subtreeWidth 100, width 80
                            // and a gap of 60 give (100 - 40 + 60) + 160 + 40 = 320.
                            centerX += index == 0 ? child.subtreeWidth - child.width / 2 + LayoutDimens.SIBLING_GAP : index == node.parent.children.size() - 1 ? child.width / 2 : child.subtreeWidth + LayoutDimens.SIBLING_GAP;
                            ++index;
                        }
                        centerX = node.parent.x + node.parent.width / 2 - centerX / 2;
                        halfRootWidth = node.width / 2;
                    } else {
                        // A single child is centred directly under the root.
                        centerX = node.parent.x + node.parent.width / 2;
                        halfRootWidth = node.width / 2;
                    }
                    node.x = centerX - halfRootWidth;
                } else {
                    // Each later child starts just past the previous sibling's subtree, so
                    // siblings must be placed in index order.
                    MindNode previous = node.parent.children.get(node.index - 1);
                    node.x = previous.x + previous.subtreeWidth + LayoutDimens.SIBLING_GAP;
                }
                // All of the root's children share one centre line, LEVEL_GAP below the root's
                // bottom edge.
                node.y = node.parent.y + (node.parent.height / 2)
                        + LayoutDimens.LEVEL_GAP + (node.height / 2);
            }
            return;
        }
        if (export) {
            // The exported root starts at a margin of 60. It is pushed right when its children's
            // spread would reach past its own left edge.
            node.x = 60.0f;
            if (node.children.size() > 1) {
                accumulatedOffset = 0;
                int index = 0;
                for (MindNode child : node.children) {
                    accumulatedOffset += index == 0 ? child.subtreeWidth - child.width / 2 + LayoutDimens.SIBLING_GAP : index == node.children.size() - 1 ? child.width / 2 : child.subtreeWidth + LayoutDimens.SIBLING_GAP;
                    ++index;
                }
                halfRootWidth = node.width / 2;
                float left = accumulatedOffset;
                List<MindNode> children = node.children;
                Intrinsics.checkNotNullExpressionValue(children, "node.children");
                // requiredLeft is the distance from the spread's centre to the first child's left
                // edge. For example, a span of 320 and a first width of 80 give 200. With a root
                // width of 100, x becomes 60 + 150 = 210, which puts the first child exactly at
                // 60.
                float requiredLeft = left / 2 + CollectionsKt.first(children).width / 2;
                if (requiredLeft > halfRootWidth) {
                    node.x += requiredLeft - halfRootWidth;
                }
            } else if (node.children.size() == 1) {
                List<MindNode> children = node.children;
                Intrinsics.checkNotNullExpressionValue(children, "node.children");
                // If a lone child is wider than the root, the root shifts by half the difference,
                // so the centred child starts at 60.
                centerX = CollectionsKt.first(children).width;
                if (centerX > node.width) {
                    node.x += centerX / 2 - node.width / 2;
                }
            }
            // Places the root's top edge at 60.
            node.y = node.height / 2 + 60.0f;
            return;
        }
        // Outside export the root is centred horizontally in areaWidth. Its
        // centre sits a quarter of areaHeight plus half its height from the top.
        node.x = (areaWidth - node.width) / 2;
        node.y = areaHeight / 4 + node.height / 2;
    }
}
