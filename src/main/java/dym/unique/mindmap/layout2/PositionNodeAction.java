/*
 * Places one node of a one-sided layout. Each child sits a fixed gap to the right of its parent,
 * and siblings are stacked vertically around the parent's y using the span fields offsetX and
 * offsetY already stored on the nodes. The root instead gets a fixed anchor. It reads parent.x and
 * parent.y, so a parent must be positioned before its children.
 */
package dym.unique.mindmap.layout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

/**
 * Holds the layout owner, the export flag and the view size for choosing the root's anchor, and is
 * invoked once per node as a Kotlin function returning Unit.
 */
final class PositionNodeAction extends Lambda implements Function1 {
    final SingleOrientationLayout owner;
    final boolean export;
    final float width;
    final float height;

    PositionNodeAction(SingleOrientationLayout owner, boolean export, float width, float height) {
        super(1);
        this.owner = owner;
        this.export = export;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object mindNode) {
        positionNode((MindNode) mindNode);
        return Unit.INSTANCE;
    }

    public final void positionNode(MindNode node) {
        if (node.parent != null) {
            // Every child column starts SIBLING_GAP past the parent's right edge, whatever its
            // index.
            node.x = node.parent.x + LayoutDimens.SIBLING_GAP + node.parent.width;
            int countSiblings = node.parent.children.size();
            // With an odd count the middle child, index (n-1)/2, shares the parent's y; five
            // children give mid 2.
            if ((countSiblings & 1) == 1) {
                int mid = (countSiblings - 1) / 2;
                if (node.index >= mid) {
                    if (node.index > mid) {
                        // After the middle: step past the middle child's offsetY plus one gap, add
                        // each sibling in between with its gap, then this node's own offsetX.
                        node.y = node.parent.y + node.parent.children.get(mid).offsetY + LayoutDimens.LEVEL_GAP;
                        for (int i = mid + 1; i < node.index; i++) {
                            node.y += node.parent.children.get(i).getOffsetSum() +
                                    LayoutDimens.LEVEL_GAP;
                        }
                        node.y += node.offsetX;
                    } else {
                        node.y = node.parent.y;
                    }
                } else {
                    // Before the middle, mirrored: step up past the middle child's offsetX and
                    // each sibling in between, then by this node's offsetY.
                    node.y = node.parent.y - node.parent.children.get(mid).offsetX -
                            LayoutDimens.LEVEL_GAP;
                    for (int i = mid - 1; i >= node.index + 1; i--) {
                        node.y -= node.parent.children.get(i).getOffsetSum() +
                                LayoutDimens.LEVEL_GAP;
                    }
                    node.y -= node.offsetY;
                }
            } else {
                // With an even count mid falls halfway, so no child sits on the parent's line and
                // each half starts half a gap off it. With 4 children mid is 1.5, and index 0 gets
                // y = parent.y - LEVEL_GAP/2 - (child 1's getOffsetSum() + LEVEL_GAP) - offsetY.
                float mid = (countSiblings - 1) / 2f;
                if (node.index < mid) {
                    node.y = node.parent.y - LayoutDimens.LEVEL_GAP / 2f;
                    for (int i = (int) Math.floor(mid); i >= node.index + 1; i--) {
                        node.y -= node.parent.children.get(i).getOffsetSum() +
                                LayoutDimens.LEVEL_GAP;
                    }
                    node.y -= node.offsetY;
                } else if (node.index > mid) {
                    node.y = node.parent.y + LayoutDimens.LEVEL_GAP / 2f;
                    for (int i = (int) Math.ceil(mid); i < node.index; i++) {
                        node.y += node.parent.children.get(i).getOffsetSum() +
                                LayoutDimens.LEVEL_GAP;
                    }
                    node.y += node.offsetX;
                }
            }
        } else {
            if (export) {
                // Export puts the root at a fixed 60 margin, moved down by the root's offsetX
                // span. Otherwise it goes at a sixth of the width and the vertical centre.
                node.x = 60.0F;
                node.y = SingleOrientationLayout.rootNodeOf(owner).offsetX + 60.0F;
            } else {
                node.x = width / 6f;
                node.y = height / 2f;
            }
        }
    }
}
