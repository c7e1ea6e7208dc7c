/*
 * Computes how far each node's subtree reaches above its center line (offsetX) and below it
 * (offsetY), and how wide the subtree is (subtreeWidth). A collapsed node counts only as its own
 * box. When called for the child with index 0, it folds that child and all its siblings into their
 * parent's values, split around the middle child.
 */
package dym.unique.mindmap.layout2;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MeasureSubtreeAction extends Lambda<Unit> implements Function1<MindNode, Unit> {
    /**
     * Stateless, so one shared instance serves as the Function1 callback.
     */
    public static final MeasureSubtreeAction INSTANCE = new MeasureSubtreeAction();
    
    public final void measureSubtree(MindNode node) {
        // A collapsed node ignores its children: it reaches half its height each way, and its
        // width is its own.
        if (node.isCollapsed()) {
            node.offsetY = node.height / 2;
            node.offsetX = node.offsetY;
            node.subtreeWidth = node.width;
        }
        // The first child sums up the extents of all siblings into the parent
        if (node.parent != null && node.index == 0) {
            // Parent offsets grow with +=, so they must start at zero, and every sibling must
            // already be measured when index 0 runs.
            int childCount = node.parent.children.size();
            for (MindNode child : node.parent.children) {
                // Odd count, e.g. 5 with i = 2: children 0 and 1 add getOffsetSum() + ROOT_GAP
                // upward, children 3 and 4 add it downward, and child 2 adds only its own reach
                // each way.
                if ((childCount & 1) == 1) {
                    int i = (childCount - 1) / 2;
                    if (child.index < i) {
                        node.parent.offsetX += child.getOffsetSum() + LayoutDimens.ROOT_GAP;
                    } else {
                        if (child.index > i) {
                            MindNode parent = node.parent;
                            parent.offsetY += child.getOffsetSum() + LayoutDimens.ROOT_GAP;
                        } else {
                            node.parent.offsetX += child.offsetX;
                            MindNode parent = node.parent;
                            parent.offsetY = parent.offsetY + child.offsetY;
                        }
                    }
                } else {
                    // Even count, e.g. 4 with base = 1.5: children 0 and 1 go up and children 2
                    // and 3 go down; the central pair, 1 and 2, add only half a ROOT_GAP.
                    float base = (childCount - 1) / 2.0f;
                    if (child.index < base) {
                        node.parent.offsetX = node.parent.offsetX + child.getOffsetSum();
                        float totalUp = node.parent.offsetX;
                        node.parent.offsetX = child.index == Math.floor(base) ? totalUp + LayoutDimens.ROOT_GAP / 2 : totalUp + LayoutDimens.ROOT_GAP;
                    } else {
                        if (child.index <= base) {
                            continue;
                        }
                        node.parent.offsetY = node.parent.offsetY + child.getOffsetSum();
                        float totalDown = node.parent.offsetY;
                        node.parent.offsetY = child.index == Math.ceil(base) ? totalDown + LayoutDimens.ROOT_GAP / 2 : totalDown + LayoutDimens.ROOT_GAP;
                    }
                }
            }
            // Neither extent may be smaller than half the parent's own height.
            float maxX = node.parent.height / 2;
            node.parent.offsetX = node.parent.offsetX > maxX ? node.parent.offsetX : maxX;
            node.parent.offsetY = node.parent.offsetY > maxX ? node.parent.offsetY : maxX;
            float maxChildWidth = 0.0f;
            for (MindNode child : node.parent.children) {
                if (child.subtreeWidth > maxChildWidth) {
                    maxChildWidth = child.subtreeWidth;
                }
            }
            node.parent.subtreeWidth = node.parent.width + LayoutDimens.SIBLING_GAP + maxChildWidth;
        }
    }
    
    @Override
    public Unit invoke(MindNode node) {
        measureSubtree(node);
        return Unit.INSTANCE;
    }
    
    MeasureSubtreeAction() {
        super(1);
    }
}
