/*
 * Places one node by setting its x and y. A child sits to the right of its parent on side 0 and to
 * the left on side 1. Children of one side are stacked vertically around the parent's y, using
 * each sibling's offsetX as its extent above its y and offsetY as its extent below. The code reads
 * the parent's x and y and the siblings' offsets, so parents must be positioned before children
 * and the spacing pass must already have run. The root is centred in the view, or in export mode
 * placed from its own extents.
 */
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

    final DoubleOrientationLayout layout;
    final boolean export;
    final float viewWidth;
    final float viewHeight;

    NodePositioner(DoubleOrientationLayout layout, boolean export, float viewWidth, float viewHeight) {
        super(1);
        this.layout = layout;
        this.export = export;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public final void positionNode(MindNode node) {
        int mid;
        if (node.parent != null) {
            // Side 0 starts SIBLING_GAP past the parent's right edge. Side 1 ends SIBLING_GAP
            // before the parent's left edge, so the node's own width is subtracted.
            node.x = node.side == 0 ? node.parent.x + LayoutDimens.SIBLING_GAP + node.parent.width : (node.parent.x - LayoutDimens.SIBLING_GAP) - node.width;
            // For the root, count and index are counted within one side. Side-1 children
            // start at list position splitIndex.
            int count = Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) ? node.side == 0 ? DoubleOrientationLayout.splitIndexOf(this.layout) : node.parent.children.size() - DoubleOrientationLayout.splitIndexOf(this.layout) : node.parent.children.size();
            int index = Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) ? node.side == 0 ? node.index : node.index - DoubleOrientationLayout.splitIndexOf(this.layout) : node.index;
            if ((count & 1) == 1) {
                // With an odd count, child mid shares the parent's y. For example, count 3 gives
                // mid=1, and child 2 gets parent.y + child1.offsetY + LEVEL_GAP + its own offsetX.
                mid = (count - 1) / 2;
                if (index == mid) {
                    node.y = node.parent.y;
                    return;
                }
                if (index > mid) {
                    // 位于中间节点下方：从中间节点的下沿向下累加
                    node.y = node.parent.y + node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + mid : mid).offsetY + LayoutDimens.LEVEL_GAP;
                    // Each sibling strictly between the middle child and this node adds its
                    // getOffsetSum() plus a gap.
                    for (int i = mid + 1; i < index; i++) {
                        node.y += node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                    }
                    // Adding the node's own upper extent puts its y below the siblings stacked
                    // above it.
                    node.y = node.y + node.offsetX;
                    return;
                }
                // Above the middle the walk is mirrored. For count 3, index 0 gets parent.y -
                // child1.offsetX - LEVEL_GAP, and the shared step after the branches then
                // subtracts its own offsetY.
                node.y = node.parent.y - node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + mid : mid).offsetX - LayoutDimens.LEVEL_GAP;
                for (int i = mid - 1; i >= index + 1; i--) {
                    node.y -= node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                }
            } else {
                // Even count: for example, 4 gives center=1.5. Children 2 and 3 begin LEVEL_GAP/2 below
                // the parent's centre, and children 1 and 0 begin LEVEL_GAP/2 above it.
                float center = (count - 1) / 2.0f;
                if (index > center) {
                    node.y = node.parent.y + (LayoutDimens.LEVEL_GAP / 2.0f);
                    // ceil(center) is the first child below the centre, so the loop sums every
                    // sibling from there up to this one.
                    for (int i = (int) Math.ceil(center); i < index; i++) {
                        node.y += node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                    }
                    node.y = node.y + node.offsetX;
                    return;
                }
                // For an even count, center always ends in .5, so index never equals it.
                if (!(index < center)) {
                    return;
                }
                node.y = node.parent.y - (LayoutDimens.LEVEL_GAP / 2.0f);
                // floor(center) is the lowest child above the centre, and the loop walks upward
                // from it to just below this node.
                for (int i = (int) Math.floor(center); i >= index + 1; i--) {
                    node.y -= node.parent.children.get((Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout)) && node.side == 1) ? DoubleOrientationLayout.splitIndexOf(this.layout) + i : i).getOffsetSum() + LayoutDimens.LEVEL_GAP;
                }
            }
            // Only the two branches for children above the centre reach this step, and it
            // subtracts the node's lower extent so its box stays clear of the siblings beneath it.
            node.y = node.y - node.offsetY;
        } else if (!this.export) {
            // Outside export, the root is centred in the given width and height. For
            // example, 1000 and width 200 give x=400.
            node.x = (this.viewWidth - DoubleOrientationLayout.rootNodeOf(this.layout).width) / 2.0f;
            node.y = (this.viewHeight - DoubleOrientationLayout.rootNodeOf(this.layout).height) / 2.0f;
        } else {
            // In export mode, the children from splitIndex on are side 1, which goes left of the
            // root. x therefore leaves room for the widest of their subtree widths plus 60 and
            // SIBLING_GAP.
            float widest = 0.0f;
            int i = DoubleOrientationLayout.splitIndexOf(this.layout);
            int size = node.children.size();
            while (i < size) {
                MindNode child = node.children.get(i);
                if (child.subtreeWidth > widest) {
                    widest = child.subtreeWidth;
                }
                i++;
            }
            node.x = widest + 60.0f + LayoutDimens.SIBLING_GAP;
            // Adding the root's upper extent to 60 makes that extent end at y=60.
            node.y = node.offsetX + 60.0f;
        }
    }

    @Override
    public Object invoke(Object obj) {
        positionNode((MindNode) obj);
        return Unit.INSTANCE;
    }
}
