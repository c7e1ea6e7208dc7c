/*
 * Computes how far a parent's subtree reaches on each side of its centre (offsetX and offsetY) and
 * how wide it is (subtreeWidth), from its children's values. A parent is rebuilt only when its
 * first child is visited, using all its children, so every sibling must already hold final values
 * by then. A childless node that is not collapsed is not changed here.
 */
package dym.unique.mindmap.layout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

final class SubtreeSizeAction extends Lambda implements Function1 {
    public static final SubtreeSizeAction INSTANCE = new SubtreeSizeAction();

    SubtreeSizeAction() {
        super(1);
    }

    @Override
    public Object invoke(Object mindNode) {
        updateSubtreeSpan((MindNode) mindNode);
        return Unit.INSTANCE;
    }

    public final void updateSubtreeSpan(MindNode node) {
        // A collapsed node hides its children, so it spans only its own box: half its height each
        // way and its own width.
        if (node.isCollapsed()) {
            node.offsetY = node.offsetX = node.height/2f;
            node.subtreeWidth = node.width;
        }
        if (node.parent != null) {
            // Only index 0 triggers the rebuild, so each parent is summed once per pass rather
            // than once per child.
            if (node.index == 0) {
                int countSibling = node.parent.children.size();
                node.parent.offsetY = node.parent.offsetX = 0f;
                for (MindNode child : node.parent.children) {
                    // Odd count: children before the middle add to offsetX and those after to
                    // offsetY, each with one LEVEL_GAP, while the middle child adds its own two
                    // spans. For 3 children offsetX = child 0's getOffsetSum() + LEVEL_GAP + child
                    // 1's offsetX.
                    if ((countSibling & 1) == 1) {
                        int mid = (countSibling - 1) / 2;
                        if (child.index < mid) {
                            node.parent.offsetX = node.parent.offsetX + (child.getOffsetSum() + LayoutDimens.LEVEL_GAP);
                        } else if (child.index > mid) {
                            node.parent.offsetY = node.parent.offsetY + (child.getOffsetSum() + LayoutDimens.LEVEL_GAP);
                        } else {
                            node.parent.offsetX += child.offsetX;
                            node.parent.offsetY += child.offsetY;
                        }
                    } else {
                        // Even count: the two children next to the halfway point add only half a
                        // gap, matching the half-gap start used when positioning. For 2 children
                        // mid is 0.5, so offsetX = child 0's sum + LEVEL_GAP/2 and offsetY = child
                        // 1's sum + LEVEL_GAP/2.
                        float mid = (countSibling - 1)/2f;
                        if (child.index < mid) {
                            node.parent.offsetX += child.getOffsetSum();
                            if (child.index == Math.floor(mid)) {
                                node.parent.offsetX += LayoutDimens.LEVEL_GAP / 2f;
                            } else {
                                node.parent.offsetX = node.parent.offsetX + LayoutDimens.LEVEL_GAP;
                            }
                        } else if (child.index > mid) {
                            node.parent.offsetY += child.getOffsetSum();
                            if (child.index == Math.ceil(mid)) {
                                node.parent.offsetY += LayoutDimens.LEVEL_GAP / 2f;
                            } else {
                                node.parent.offsetY = node.parent.offsetY + LayoutDimens.LEVEL_GAP;
                            }
                        }
                    }
                }
                // Each span is at least half the parent's own height, so a parent taller than its
                // children's stack still reserves room for its box.
                node.parent.offsetX = node.parent.offsetX > node.parent.height/2 ?
                        node.parent.offsetX : node.parent.height/2;
                node.parent.offsetY = node.parent.offsetY > node.parent.height/2 ?
                        node.parent.offsetY : node.parent.height/2;
                float maxSibWidth = 0;
                for (MindNode child : node.parent.children) {
                    if (child.subtreeWidth > maxSibWidth) {
                        maxSibWidth = child.subtreeWidth;
                    }
                }
                // Width runs from the parent's left edge across SIBLING_GAP to the end of the
                // widest child subtree.
                node.parent.subtreeWidth = node.parent.width + LayoutDimens.SIBLING_GAP + maxSibWidth;
            }
        }
    }
}
