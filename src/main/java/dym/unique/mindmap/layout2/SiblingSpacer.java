/*
 * Fills in vertical extents and subtree widths after measuring. A collapsed node takes them from
 * its own box. When a parent's first child is visited, the parent's extents and subtree width are
 * computed from its children, and for the root the two sides are computed separately and then
 * merged.
 */
package dym.unique.mindmap.layout2;

import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 处理兄弟节点之间的关系
 */
final class SiblingSpacer extends Lambda implements Function1 {

    final DoubleOrientationLayout layout;

    SiblingSpacer(DoubleOrientationLayout layout) {
        super(1);
        this.layout = layout;
    }

    public final void adjustSiblings(MindNode node) {
        // A collapsed node reaches half its height each way, so it is centred on its y, and its
        // subtree width is just its own width; for example, height 40 gives 20 above and 20 below.
        if (node.isCollapsed()) {
            node.offsetY = node.height / 2.0f;
            node.offsetX = node.offsetY;
            node.subtreeWidth = node.width;
        }
        // Testing index 0 makes this run once per parent.
        if (node.parent != null && node.index == 0) {
            if (Intrinsics.areEqual(node.parent, DoubleOrientationLayout.rootNodeOf(this.layout))) {
                // The root's children are split at splitIndex: side 0 is computed and saved first,
                // then side 1 overwrites the parent's extents.
                DoubleOrientationLayout.computeSideExtentsFor(this.layout, node.parent, 0, DoubleOrientationLayout.splitIndexOf(this.layout));
                float offsetX = node.parent.offsetX;
                float offsetY = node.parent.offsetY;
                DoubleOrientationLayout.computeSideExtentsFor(this.layout, node.parent, DoubleOrientationLayout.splitIndexOf(this.layout), node.parent.children.size());
                // Each extent keeps the larger value of the two sides, since both sides stack
                // around the same root y.
                node.parent.offsetX = node.parent.offsetX > offsetX ? node.parent.offsetX : offsetX;
                node.parent.offsetY = node.parent.offsetY > offsetY ? node.parent.offsetY : offsetY;
                DoubleOrientationLayout.computeSubtreeWidthFor(this.layout, node.parent, 0, DoubleOrientationLayout.splitIndexOf(this.layout));
                float subtreeSpan = node.parent.subtreeWidth;
                DoubleOrientationLayout.computeSubtreeWidthFor(this.layout, node.parent, DoubleOrientationLayout.splitIndexOf(this.layout), node.parent.children.size());
                // The side-0 span is added minus the root's own width; for example, side spans of
                // 300 and 250 with root width 100 give 250 + 300 - 100 = 450.
                node.parent.subtreeWidth += subtreeSpan - node.parent.width;
                return;
            }
            DoubleOrientationLayout.computeSideExtentsFor(this.layout, node.parent, 0, node.parent.children.size());
            DoubleOrientationLayout.computeSubtreeWidthFor(this.layout, node.parent, 0, node.parent.children.size());
        }
    }

    @Override
    public Object invoke(Object obj) {
        adjustSiblings((MindNode) obj);
        return Unit.INSTANCE;
    }
}
