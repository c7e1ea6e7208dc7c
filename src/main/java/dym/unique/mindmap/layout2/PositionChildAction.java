/*
 * Places a node after its parent has been placed: x is one column to the right of the parent, and
 * y is the node's center line. That line is found by stacking sibling extents outward from the
 * parent's center, with earlier children going up and later ones going down. The offsets come from
 * MeasureSubtreeAction, so measuring must be finished first, and each parent must be positioned
 * before its children. The root instead gets a fixed spot or one based on the view size.
 */
package dym.unique.mindmap.layout2;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PositionChildAction extends Lambda<Unit> implements Function1<MindNode, Unit> {
    /**
     * Owner supplies the root in export mode; viewWidth and viewHeight matter only for the root
     * outside export mode.
     */
    final WireframeLayout owner;
    final boolean export;
    final float viewWidth;
    final float viewHeight;
    
    public final void layoutNode(MindNode node) {
        if (node.parent != null) {
            node.x = node.parent.x + LayoutDimens.SIBLING_GAP + node.parent.width;
            int size = node.parent.children.size();
            // Siblings are stacked around the middle child: earlier ones upward, later ones downward
            if ((size & 1) == 1) {
                int i = (size - 1) / 2;
                if (node.index >= i) {
                    if (node.index > i) {
                        // Below the middle child, y starts past the middle child's lower reach. It
                        // then adds each sibling between the middle child and this node, plus a
                        // LEVEL_GAP for each, and finally this node's upper reach. For example,
                        // index 4 of 5 adds child 3.
                        node.y = node.parent.y + node.parent.children.get(i).offsetY + LayoutDimens.LEVEL_GAP;
                        int totalOffset = node.index;
                        for (int j = i + 1; j < totalOffset; j++) {
                            MindNode child = node.parent.children.get(j);
                            node.y += child.getOffsetSum() + LayoutDimens.LEVEL_GAP;
                        }
                        node.y += node.offsetX;
                        return;
                    }
                    node.y = node.parent.y;
                    return;
                } else {
                    // Above the middle child the same stacking runs in mirror, from i - 1 down to
                    // index + 1 inclusive, and ends with this node's lower reach.
                    node.y = node.parent.y - node.parent.children.get(i).offsetX - LayoutDimens.LEVEL_GAP;
                    int j = i - 1;
                    int totalOffset = node.index + 1;
                    if (j >= totalOffset) {
                        do {
                            MindNode child = node.parent.children.get(j);
                            node.y -= child.getOffsetSum() + LayoutDimens.LEVEL_GAP;
                        } while (j != totalOffset && --j >= totalOffset);
                    }
                    node.y -= node.offsetY;
                    return;
                }
            } else {
                float base = (size - 1) / 2.0f;
                if (node.index < base) {
                    // With an even count there is no middle child, so the central two children sit
                    // half a LEVEL_GAP either side of the parent. For example, with 4 children,
                    // index 0 gets y = parent.y - LEVEL_GAP/2 - (child 1's getOffsetSum() +
                    // LEVEL_GAP) - offsetY.
                    node.y = node.parent.y - LayoutDimens.LEVEL_GAP / 2.0f;
                    int j = (int) Math.floor(base);
                    int totalOffset = node.index + 1;
                    if (j >= totalOffset) {
                        do {
                            MindNode child = node.parent.children.get(j);
                            node.y -= child.getOffsetSum() + LayoutDimens.LEVEL_GAP;
                        } while (j != totalOffset && --j >= totalOffset);
                    }
                    node.y -= node.offsetY;
                    return;
                } else {
                    if (node.index > base) {
                        // Mirror case: index 3 of 4 gives y = parent.y + LEVEL_GAP/2 + child 2's
                        // getOffsetSum() + LEVEL_GAP + offsetX.
                        node.y = node.parent.y + LayoutDimens.LEVEL_GAP / 2.0f;
                        int j = (int) Math.ceil(base);
                        int totalOffset = node.index;
                        for (; j < totalOffset; j++) {
                            MindNode child = node.parent.children.get(j);
                            node.y += child.getOffsetSum() + LayoutDimens.LEVEL_GAP;
                        }
                        node.y += node.offsetX;
                    }
                    return;
                }
            }
        } else {
            if (export) {
                // In export mode the root's y equals its own upper extent, so y - offsetX, the
                // top of the tree, lands at 0. Otherwise the root goes one sixth across and
                // halfway down the view.
                node.x = 60.0f;
                node.y = WireframeLayout.rootNodeOf(owner).offsetX;
            } else {
                node.x = viewWidth / 6;
                node.y = viewHeight / 2;
            }
            return;
        }
    }
    
    @Override
    public Unit invoke(MindNode node) {
        layoutNode(node);
        return Unit.INSTANCE;
    }
    
    PositionChildAction(WireframeLayout owner, boolean export, float viewWidth, float viewHeight) {
        super(1);
        this.owner = owner;
        this.export = export;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }
}
