package dym.unique.mindmap.layout2;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 设置定位
 */
final class NodePositioner extends Lambda implements Function1 {

    final NodeDecorations $receiver;
    final boolean inorderModel;
    final float mapWidth;
    final float viewHeight;

    NodePositioner(NodeDecorations layout, boolean inorderModel, float mapWidth, float viewHeight) {
        super(1);
        this.$receiver = layout;
        this.inorderModel = inorderModel;
        this.mapWidth = mapWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * offsetX is the extent above the node's centre and offsetY the extent below it. The parent
     * and all sibling extents must be ready before this runs.
     */
    public final void positionNode(MindNode node) {
        int top;
        if (node.parent != null) {
            // Side 0 goes right of the parent and side 1 to its left, SIBLING_GAP away in both
            // cases.
            node.x = node.side == 0 ? node.parent.x + LayoutDimens.SIBLING_GAP + node.parent.width : (node.parent.x - LayoutDimens.SIBLING_GAP) - node.width;
            // For the root, connections and index are counted within one side. Side-1 children
            // start at list position `connections`.
            int connections = Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) ? node.side == 0 ? NodeDecorations.access$getConnections$p(this.$receiver) : node.parent.children.size() - NodeDecorations.access$getConnections$p(this.$receiver) : node.parent.children.size();
            int index = Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) ? node.side == 0 ? node.index : node.index - NodeDecorations.access$getConnections$p(this.$receiver) : node.index;
            // Odd count: the middle child shares the parent's y, and the others stack outward from
            // it.
            if ((connections & 1) == 1) {
                top = (connections - 1) / 2;
                if (index == top) {
                    node.y = node.parent.y;
                    return;
                }
                if (index > top) {
                    // 位于中间节点下方：从中间节点的下沿向下累加
                    node.y = node.parent.y + node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + top : top).offsetY + LayoutDimens.LEVEL_GAP;
                    for (int i = top + 1; i < index; i++) {
                        node.y += node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                    }
                    node.y = node.y + node.offsetX;
                    return;
                }
                node.y = node.parent.y - node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + top : top).offsetX - LayoutDimens.LEVEL_GAP;
                for (int i = top - 1; i >= index + 1; i--) {
                    node.y -= node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                }
            } else {
                // Even count: for example, 4 gives f=1.5. Children 2 and 3 begin LEVEL_GAP/2 below
                // the parent's centre, and children 1 and 0 begin LEVEL_GAP/2 above it.
                float f = (connections - 1) / 2.0f;
                if (((float) index) > f) {
                    node.y = node.parent.y + (LayoutDimens.LEVEL_GAP / 2.0f);
                    for (int i = (int) Math.ceil((double) f); i < index; i++) {
                        node.y += node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                    }
                    node.y = node.y + node.offsetX;
                    return;
                }
                // For an even count, f always ends in .5, so index never equals it.
                if (!(((float) index) < f)) {
                    return;
                }
                node.y = node.parent.y - (LayoutDimens.LEVEL_GAP / 2.0f);
                for (int i = (int) Math.floor((double) f); i >= index + 1; i--) {
                    node.y -= node.parent.children.get((Intrinsics.areEqual(node.parent, NodeDecorations.access$getRoot$p(this.$receiver)) && node.side == 1) ? NodeDecorations.access$getConnections$p(this.$receiver) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                }
            }
            // Children above the middle fall through to here, moving up by their own lower extent.
            node.y = node.y - node.offsetY;
        } else if (!this.inorderModel) {
            // Without inorderModel, the root is centred in the given width and height. For
            // example, 1000 and width 200 give x=400.
            node.x = (this.mapWidth - NodeDecorations.access$getRoot$p(this.$receiver).width) / 2.0f;
            node.y = (this.viewHeight - NodeDecorations.access$getRoot$p(this.$receiver).height) / 2.0f;
        } else {
            // The root is placed right of the widest side-1 subtree, plus 60 and SIBLING_GAP, and
            // its upper extent is placed 60 below the top.
            float f2 = 0.0f;
            int i4 = NodeDecorations.access$getConnections$p(this.$receiver);
            int size = node.children.size();
            while (i4 < size) {
                MindNode child = node.children.get(i4);
                if (child.subtreeWidth > f2) {
                    f2 = child.subtreeWidth;
                }
                i4++;
            }
            node.x = f2 + 60.0f + LayoutDimens.SIBLING_GAP;
            node.y = node.offsetX + 60.0f;
        }
    }

    @Override
    public Object invoke(Object obj) {
        positionNode((MindNode) obj);
        return Unit.INSTANCE;
    }
}
