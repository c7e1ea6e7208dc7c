package dym.unique.mindmap.layout2;

import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;

import f.e.b.k;

import java.util.List;

/**
 * Places one node relative to its parent, so the parent must be placed first and sibling
 * measurements must already be set. positionX is a left edge and positionY a vertical centre.
 */
final class NodePositionAction extends f.e.b.l implements f.e.a.l {
    final NodeDecorator layout;
    final boolean isRoot;
    final float areaWidth;
    final float areaMargin;

    NodePositionAction(NodeDecorator node, boolean b, float width, float margin) {
        super(1);
        layout = node;
        isRoot = b;
        areaWidth = width;
        areaMargin = margin;
    }

    @Override
    public Object a(Object arg) {
        positionNode((MindNode) arg);
        return f.n.a;
    }

    public final void positionNode(MindNode node) {
        k.b(node, "node");
        float centerX;
        float accumulatedOffset;
        float halfRootWidth;
        if (node.parent != null) {
            if (!k.a(node.parent, NodeDecorator.getRootNode(layout))) {
                // Deeper nodes are indented by FOLD_SIZE + FOLD_GAP and stacked below the parent's
                // bottom edge.
                node.positionX = node.parent.positionX + LayoutDimens.FOLD_SIZE + LayoutDimens.FOLD_GAP;
                node.positionY = node.parent.positionY + (node.parent.nodeHeight / 2);
                // Each earlier sibling pushes this node down by LEVEL_GAP plus that sibling's
                // getOffsetSum.
                for (int i = 0, count = node.indexInParent; i < count; ++i) {
                    node.positionY += LayoutDimens.LEVEL_GAP + node.parent.children.get(i).getOffsetSum();
                }
                node.positionY = node.positionY + (LayoutDimens.LEVEL_GAP + (node.nodeHeight / 2));
            } else {
                // children of the root are spread horizontally below it
                if (node.indexInParent == 0) {
                    if (node.parent.children.size() > 1) {
                        centerX = 0.0f;
                        int index = 0;
                        for (Object anode : node.parent.children) {
                            MindNode child = (MindNode) anode;
                            // Sums the distance from the first child's centre to the last child's
                            // centre. Example: three children with subtreeWidth 100, nodeWidth 80
                            // and a gap of 60 give (100 - 40 + 60) + 160 + 40 = 320.
                            centerX += index == 0 ? child.subtreeWidth - child.nodeWidth / 2 + LayoutDimens.SIBLING_GAP : index == node.parent.children.size() - 1 ? child.nodeWidth / 2 : child.subtreeWidth + LayoutDimens.SIBLING_GAP;
                            ++index;
                        }
                        // Half of that span sits left of the root's centre, and that point becomes
                        // the first child's centre.
                        centerX = node.parent.positionX + node.parent.nodeWidth / 2 - centerX / 2;
                        halfRootWidth = node.nodeWidth / 2;
                    } else {
                        centerX = node.parent.positionX + node.parent.nodeWidth / 2;
                        halfRootWidth = node.nodeWidth / 2;
                    }
                    node.positionX = centerX - halfRootWidth;
                } else {
                    MindNode previous = node.parent.children.get(node.indexInParent - 1);
                    // Later children follow the previous sibling's whole subtree plus SIBLING_GAP.
                    node.positionX = previous.positionX + previous.subtreeWidth + LayoutDimens.SIBLING_GAP;
                }
                node.positionY = node.parent.positionY + (node.parent.nodeHeight / 2)
                        + LayoutDimens.LEVEL_GAP + (node.nodeHeight / 2);
            }
            return;
        }
        // The 60 here is raw pixels, not a LayoutDimens value. The root shifts right only when its
        // children reach further left than half its own width.
        if (isRoot) {
            node.positionX = 60.0f;
            if (node.children.size() > 1) {
                accumulatedOffset = 0;
                int index = 0;
                for (Object anode : node.children) {
                    MindNode child = (MindNode) anode;
                    accumulatedOffset += index == 0 ? child.subtreeWidth - child.nodeWidth / 2 + LayoutDimens.SIBLING_GAP : index == node.children.size() - 1 ? child.nodeWidth / 2 : child.subtreeWidth + LayoutDimens.SIBLING_GAP;
                    ++index;
                }
                halfRootWidth = node.nodeWidth / 2;
                float left = accumulatedOffset;
                List<MindNode> children = node.children;
                k.a(children, "node.children");
                float requiredLeft = left / 2 + f.a.i.a(children).nodeWidth / 2;
                if (requiredLeft > halfRootWidth) {
                    node.positionX += requiredLeft - halfRootWidth;
                }
            } else if (node.children.size() == 1) {
                List<MindNode> children = node.children;
                k.a(children, "node.children");
                centerX = f.a.i.a(children).nodeWidth;
                if (centerX > node.nodeWidth) {
                    node.positionX += centerX / 2 - node.nodeWidth / 2;
                }
            }
            node.positionY = node.nodeHeight / 2 + 60.0f;
            return;
        }
        // A node that is neither a child nor isRoot is centred horizontally in areaWidth. Its
        // centre sits a quarter of areaMargin plus half its height from the top.
        node.positionX = (areaWidth - node.nodeWidth) / 2;
        node.positionY = areaMargin / 4 + node.nodeHeight / 2;
    }
}
