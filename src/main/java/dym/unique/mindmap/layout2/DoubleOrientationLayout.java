/*
 * Lays out a two-sided mind map. prepare sets splitIndex, then measures each node, sums subtree
 * extents bottom-up and positions the nodes, and each pass is a TreeNodes walk with a helper class
 * that receives this layout. The static accessors give those helpers splitIndex, the root and the
 * two extent routines, which run over a chosen range of a node's children. Side 0 children attach
 * their left edge to the parent's right edge and side 1 mirrors that, so every side-dependent
 * shape picks its end from node.side. createShapes builds ten slots per node from the placed
 * geometry.
 */
package dym.unique.mindmap.layout2;

import android.graphics.RectF;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.edit.shape.control.AddButtonShape;
import dym.unique.mindmap.edit.shape.control.ConnectorShape;
import dym.unique.mindmap.edit.shape.control.DeleteButtonShape;
import dym.unique.mindmap.edit.shape.control.FoldButtonShape;
import dym.unique.mindmap.edit.shape.control.ImageShape;
import dym.unique.mindmap.edit.shape.control.LineShape;
import dym.unique.mindmap.edit.shape.control.RoundBorderShape;
import dym.unique.mindmap.edit.shape.control.RoundRectShape;
import dym.unique.mindmap.edit.shape.control.TextShape;
import dym.unique.mindmap.draw.shape.CenterCircleRenderer;
import dym.unique.mindmap.draw.shape.LinkLineRenderer;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.util.TextLayoutCache;
import dym.unique.mindmap.util.TreeNodes;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

/**
 * Lays out the map with the root's children split into two sides and builds each node's decoration
 * shapes from the computed geometry.
 */
public final class DoubleOrientationLayout extends MindMapLayer {
    /**
     * Number of root children on side 0; the rest are on side 1. It is read through the accessor
     * by the traversal lambdas, so it must be set before any walk starts.
     */
    private volatile int splitIndex;

    public DoubleOrientationLayout(MindMapView mindMapView, MindNode rootNode) {
        super(mindMapView, rootNode);
    }

    // Accessors used by the traversal lambdas of this layout.
    public static final int splitIndexOf(DoubleOrientationLayout layout) {
        // Returns the value prepare last set, or 0 before the first prepare.
        return layout.splitIndex;
    }

    public static final MindNode rootNodeOf(DoubleOrientationLayout layout) {
        return layout.getRootNode();
    }

    /**
     * Both forward to private routines so code outside this class can run them on one child range,
     * such as one side of the root.
     */
    public static final void computeSideExtentsFor(DoubleOrientationLayout layout, MindNode node, int startIndex, int endIndex) {
        layout.computeSideExtents(node, startIndex, endIndex);
    }

    public static final void computeSubtreeWidthFor(DoubleOrientationLayout layout, MindNode node, int start, int end) {
        layout.computeSubtreeWidth(node, start, end);
    }

    /**
     * Only the root (filled rectangle) and its direct children (bordered rectangle) get a marker;
     * deeper nodes return null.
     */
    private final Shape createBackground(MindNode node) {
        // node.y is the vertical centre, so the box spans height/2 above and below it.
        RectF bounds = new RectF(node.x, node.y - node.height/2,
                node.x + node.width, node.y + node.height/2);
        Shape shape = node.isRoot() ? new RoundRectShape(getMapView(), node, bounds)
                : Intrinsics.areEqual(node.parent, getRootNode()) ? new RoundBorderShape(getMapView(), node, bounds) : null;
        if (shape != null) {
            // 50 here, against 0 for the branch and centre lines, which are the only other
            // z-orders set.
            shape.setZOrder(50);
        }
        return shape;
    }

    /**
     * Sums, over children[startIndex, endIndex), the extent above the node's centre into offsetX
     * and below it into offsetY. For the root, counts and positions are taken within the child's
     * own side, so each side is centred on its own.
     */
    private final void computeSideExtents(MindNode node, int startIndex, int endIndex) {
        // Both sums restart at zero on every call, so running the pass again does not pile up old
        // totals.
        node.offsetX = node.offsetY = 0f;
        for (int i = startIndex; i < endIndex; i++) {
            // node.children.get(i) requires endIndex to be at most the child count.
            MindNode child = node.children.get(i);
            int childCount, childPosition;
            if (node.isRoot()) {
                // Example: 5 root children and splitIndex 3. A side-0 child at index 1 has count 3
                // and position 1, and a side-1 child at index 4 has count 2 and position 1.
                childCount = child.side == 0 ? splitIndex : node.children.size() - splitIndex;
                childPosition = child.side == 0 ? child.index : child.index - splitIndex;
            } else {
                childCount = node.children.size();
                childPosition = child.index;
            }
            // Odd count: children before the middle one add their full extent plus LEVEL_GAP
            // above, children after it add below, and the middle child straddles the centre with
            // its own offsets.
            if ((childCount & 1) == 1) {
                // Example: count 3, each child's offset sum 40, LEVEL_GAP 20. Child 0 adds 60 to
                // offsetX, child 2 adds 60 to offsetY, and child 1 adds its own two offsets.
                int mid = (childCount - 1) / 2;
                if (childPosition < mid) {
                    node.offsetX = node.offsetX + (child.getOffsetSum() + LayoutDimens.LEVEL_GAP);
                } else if (childPosition > mid) {
                    node.offsetY = node.offsetY + (child.getOffsetSum() + LayoutDimens.LEVEL_GAP);
                } else {
                    // The middle child straddles the centre, so it adds only its own above and
                    // below parts, with no gap.
                    node.offsetX = node.offsetX + child.offsetX;
                    node.offsetY = node.offsetY + child.offsetY;
                }
            } else {
                // Even count: the centre falls between two children, e.g. 4 children give mid 1.5.
                // Positions 1 and 2 add half a gap, and positions 0 and 3 add a full gap.
                float mid = (childCount - 1)/2f;
                // A position equal to mid cannot occur here, since mid is never whole for an even
                // count.
                if (childPosition < mid) {
                    // Example: 4 children, sums 40, LEVEL_GAP 20. Positions 0 and 1 add 60 and 50
                    // to offsetX, and positions 2 and 3 add 50 and 60 to offsetY.
                    node.offsetX += child.getOffsetSum();
                    // With 2 children mid is 0.5, so position 0 matches floor and position 1
                    // matches ceil, and each adds only LEVEL_GAP/2.
                    if (childPosition == Math.floor(mid)) {
                        node.offsetX += LayoutDimens.LEVEL_GAP / 2f;
                    } else {
                        node.offsetX = node.offsetX + LayoutDimens.LEVEL_GAP;
                    }
                } else if (childPosition > mid) {
                    node.offsetY += child.getOffsetSum();
                    if (childPosition == Math.ceil(mid)) {
                        node.offsetY += LayoutDimens.LEVEL_GAP / 2f;
                    } else {
                        node.offsetY = node.offsetY + LayoutDimens.LEVEL_GAP;
                    }
                }
            }
        }
        // Never less than half the node's own height, so a childless node or an empty range still
        // reserves the node itself.
        node.offsetX = node.offsetX > node.height/2 ?
                node.offsetX : node.height/2;
        // Example: height 30 with a summed offsetY of 10 gives 15, while a sum of 40 stays 40.
        node.offsetY = node.offsetY > node.height/2 ?
                node.offsetY : node.height/2;
    }

    /**
     * Add button sits at the node's outer end: at mid-height for the root and first-level nodes,
     * and on the bottom line, inset by ICON_MARGIN, for deeper nodes. No button when exporting.
     */
    private final AddButtonShape createAddButton(boolean export, MindNode node) {
        if (!export) {
            // The root takes the mid-height branch too and uses its own side value to choose its
            // end.
            MutablePoint pt = !node.isRoot() && !Intrinsics.areEqual(node.parent, getRootNode()) ?
                    new MutablePoint(node.side == 0 ? node.x + node.width - LayoutDimens.ICON_MARGIN : node.x + LayoutDimens.ICON_MARGIN,
                            node.y + node.height / 2) : new MutablePoint(node.side == 0 ? node.x + node.width : node.x, node.y);
            // The bounds are a square of side 2*ICON_MARGIN centred on the point.
            RectF bounds = new RectF(pt.x - LayoutDimens.ICON_MARGIN, pt.y - LayoutDimens.ICON_MARGIN,
                    pt.x + LayoutDimens.ICON_MARGIN, pt.y + LayoutDimens.ICON_MARGIN);
            // Centre point followed by the ends of a vertical and a horizontal stroke, each
            // BADGE_MARGIN long.
            return new AddButtonShape(getMapView(), node, bounds, pt, new MutablePoint(pt.x, pt.y - LayoutDimens.BADGE_MARGIN/2f), new MutablePoint(pt.x, pt.y + LayoutDimens.BADGE_MARGIN/2f),
                    new MutablePoint(pt.x - LayoutDimens.BADGE_MARGIN/2f, pt.y), new MutablePoint(pt.x + LayoutDimens.BADGE_MARGIN/2f, pt.y));
        }
        return null;
    }

    /**
     * Line from the parent's edge facing this node's side to the edge of this node facing the
     * parent. Starts at z-order 0.
     */
    private final ConnectorShape createBranchLine(MindNode node) {
        // A node without a parent gets no branch line.
        if (node.parent != null) {
            MutablePoint startPoint = new MutablePoint();
            MutablePoint endPoint = new MutablePoint();
            // Side 0 runs from the parent's right edge to this node's left edge, and side 1 runs
            // from the parent's left edge to this node's right edge.
            startPoint.x = node.side == 0 ? node.parent.x + node.parent.width : node.parent.x;
            endPoint.x = node.side == 0 ? node.x : node.x + node.width;
            MindNode root = getRootNode();
            // Root and first-level parents connect at their vertical centre. Deeper parents
            // connect at their bottom edge, where their underline is drawn.
            startPoint.y = Intrinsics.areEqual(root, node.parent) || Intrinsics.areEqual(root, node.parent.parent) ?
                    node.parent.y : node.parent.y + node.parent.height / 2;
            // The end sits at the node's centre when its parent is the root and otherwise on its
            // bottom edge, where createUnderline draws.
            endPoint.y = Intrinsics.areEqual(root, node.parent) ? node.y : node.y + node.height / 2;
            // Bounds come from the two ends and LINE_STROKE, and the same stroke width is passed
            // to the shape.
            RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_STROKE, startPoint, endPoint);
            ConnectorShape connectorShape = new ConnectorShape(getMapView(), node, bounds, startPoint, endPoint, LayoutDimens.LINE_STROKE);
            connectorShape.setZOrder(0);
            return connectorShape;
        }
        return null;
    }

    /**
     * Horizontal span of the node plus its widest child subtree in children[start, end). An empty
     * range gives width + SIBLING_GAP.
     */
    private final void computeSubtreeWidth(MindNode node, int start, int end) {
        // The children's widths are not summed; only the widest one is kept.
        float maxChildWidth = 0;
        for (int i = start; i < end; i++) {
            MindNode child = node.children.get(i);
            if (child.subtreeWidth > maxChildWidth) {
                maxChildWidth = child.subtreeWidth;
            }
        }
        // Example: width 100, SIBLING_GAP 30 and a widest child of 200 give 330, and a leaf gives
        // 130.
        node.subtreeWidth = node.width + LayoutDimens.SIBLING_GAP + maxChildWidth;
    }

    private final TextShape createText(MindNode node) {
        TextLayoutCache.TextLayout layout = node.textLayout;
        // A node without a cached layout, or whose layout has no lines, gets no text shape.
        if (layout != null && layout.hasLines()) {
            float iconLeft = node.x + LayoutDimens.NODE_PADDING;
            // Deeper nodes on side 1 leave 2 * ICON_MARGIN at their left end for the button drawn
            // there. Root and first-level nodes indent by ICON_MARGIN on either side.
            if (!node.isRoot() && !Intrinsics.areEqual(node.parent, getRootNode())) {
                if (node.side == 1) {
                    // 2 * ICON_MARGIN matches the add button's square, which sits at the left end
                    // of side 1 deeper nodes.
                    iconLeft += 2 * LayoutDimens.ICON_MARGIN;
                }
            } else {
                iconLeft += LayoutDimens.ICON_MARGIN;
            }
            // Text starts LINE_PADDING below the top edge, while createImage anchors the image to
            // the bottom edge.
            float iconTop = node.y - node.height/2 + LayoutDimens.LINE_PADDING;
            RectF iconBounds = new RectF(iconLeft, iconTop, iconLeft + layout.getWidth(), iconTop + layout.getHeight());
            // Only the root's text uses the title size.
            return node.isRoot() ? new TextShape(getMapView(), node, iconBounds, -1, LayoutDimens.TITLE_TEXT_SIZE) : new TextShape(getMapView(), node, iconBounds);
        }
        return null;
    }

    private final void positionNodes(boolean export, float w, float h) {
        // Only this pass receives the export flag and the canvas size.
        TreeNodes.walk(getRootNode(), true, new NodePositioner(this, export, w, h));
    }

    /**
     * Delete badge at the node's inner end. The root and folded nodes have none, so it never
     * overlaps the fold marker at the same point.
     */
    private final DeleteButtonShape createDeleteButton(boolean export, MindNode node) {
        // Folded nodes show the fold marker at this point instead, and exporting shows neither.
        if (!export && node.parent != null && !node.folded) {
            // Inner end: ICON_MARGIN in from the left on side 0 and from the right on side 1, at
            // mid-height.
            MutablePoint pt = new MutablePoint(node.side == 0 ? node.x + LayoutDimens.ICON_MARGIN : node.x + node.width - LayoutDimens.ICON_MARGIN, node.y);
            // Half-diagonal of an X whose arms are BADGE_MARGIN/2 long at 45 degrees.
            float offset = (float) (LayoutDimens.BADGE_MARGIN / 2 * Math.sin(Math.PI / 4));
            // startPoint to endPoint and borderStartPoint to borderEndPoint are the two diagonals
            // of the X.
            MutablePoint startPoint = new MutablePoint(pt.x - offset, node.y - offset);
            MutablePoint endPoint = new MutablePoint(pt.x + offset, node.y + offset);
            MutablePoint borderStartPoint = new MutablePoint(pt.x - offset, node.y + offset);
            MutablePoint borderEndPoint = new MutablePoint(pt.x + offset, node.y - offset);
            // Bounds come from the four ends and BORDER_WIDTH, not from an ICON_MARGIN square.
            RectF bounds = PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH, startPoint, endPoint, borderStartPoint, borderEndPoint);
            return new DeleteButtonShape(getMapView(), node, bounds, pt, startPoint, endPoint, borderStartPoint, borderEndPoint);
        }
        return null;
    }

    /**
     * Fold marker uses the same centre as the delete badge and appears only on folded nodes when
     * not exporting.
     */
    private final FoldButtonShape createFoldButton(boolean export, MindNode node) {
        if (!export && node.folded) {
            // This point is the marker's centre, the same one createDeleteButton uses.
            MutablePoint offset = new MutablePoint(node.side == 0 ? node.x + LayoutDimens.ICON_MARGIN : node.x + node.width - LayoutDimens.ICON_MARGIN, node.y);
            RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN,
                    offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
            // Only the root passes the extra -1 argument.
            return node.isRoot() ? new FoldButtonShape(getMapView(), node, bounds, offset, -1) : new FoldButtonShape(getMapView(), node, bounds, offset);
        }
        return null;
    }

    private final ImageShape createImage(boolean export, MindNode node) {
        // Image sits at the bottom of the node, below the text, with the same horizontal indent as
        // the text.
        if (!TextUtils.isEmpty(node.image)) {
            float noteLeft = node.x + LayoutDimens.NODE_PADDING;
            if (!node.isRoot() && !Intrinsics.areEqual(node.parent, getRootNode())) {
                if (node.side == 1) {
                    noteLeft += 2 * LayoutDimens.ICON_MARGIN;
                }
            } else {
                noteLeft += LayoutDimens.ICON_MARGIN;
            }
            // The image bottom sits LINE_PADDING above the node's bottom edge, and the image
            // extends upward from there by imageHeight.
            float noteBottom = node.y + node.height/2 - LayoutDimens.LINE_PADDING;
            RectF noteBounds = new RectF(noteLeft, noteBottom - node.imageHeight, noteLeft + node.imageWidth, noteBottom);
            // The last argument is true only when not exporting.
            return new ImageShape(getMapView(), node, noteBounds, !export);
        }
        return null;
    }

    /**
     * Vertical line through the root's horizontal centre, spanning the whole tree height: offsetX
     * above and offsetY below. Starts at z-order 0.
     */
    private final LinkLineRenderer createCenterLine(MindNode node) {
        if (node.isRoot()) {
            // Example: a root at y 500 with offsetX 300 and offsetY 200 gives a line from y 200 to
            // y 700.
            MutablePoint startPoint = new MutablePoint(node.x + node.width / 2, node.y - node.offsetX);
            MutablePoint endPoint = new MutablePoint(node.x + node.width / 2, node.y + node.offsetY);
            // Bounds come from the two ends and BORDER_WIDTH; this shape takes no stroke width
            // argument.
            LinkLineRenderer shape = new LinkLineRenderer(getMapView(), node, PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH, startPoint, endPoint), startPoint, endPoint);
            shape.setZOrder(0);
            return shape;
        }
        return null;
    }

    /**
     * Underline for nodes below the first level, along their bottom edge. It stops 2 * ICON_MARGIN
     * short of the outer end, where the add button's square begins.
     */
    private final LineShape createUnderline(MindNode node) {
        // The root and first-level nodes are excluded; createBackground gives them a background
        // instead.
        if (node.parent != null && !Intrinsics.areEqual(node.parent, getRootNode())) {
            MutablePoint startPoint;
            MutablePoint endPoint;
            if (node.side == 0) {
                startPoint = new MutablePoint(node.x, node.y + node.height / 2f);
                // Example: x 100, width 200 and ICON_MARGIN 10 give an underline from x 100 to x
                // 280 on side 0; on side 1 it runs from 120 to 300.
                endPoint = new MutablePoint(node.x + node.width - 2f * LayoutDimens.ICON_MARGIN, node.y + node.height / 2f);
            } else {
                startPoint = new MutablePoint(node.x + 2f * LayoutDimens.ICON_MARGIN, node.y + node.height / 2f);
                endPoint = new MutablePoint(node.x + node.width, node.y + node.height / 2f);
            }
            // Bounds come from the two ends and LINE_STROKE, the same stroke that is passed to the
            // shape.
            RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_STROKE, startPoint, endPoint);
            return new LineShape(getMapView(), node, bounds, startPoint, endPoint, LayoutDimens.LINE_STROKE);
        }
        return null;
    }

    /**
     * Only when exporting, and only for nodes at depth 2 or more, placed at the add button's
     * point.
     */
    private final CenterCircleRenderer createExportDot(boolean export, MindNode node) {
        // Uses the same point and ICON_MARGIN square as createAddButton, which returns null when
        // exporting, so the dot takes the button's place.
        if (export && node.parent != null && node.parent.parent != null) {
            MutablePoint pt = !node.isRoot() && !Intrinsics.areEqual(node.parent, getRootNode()) ?
                    new MutablePoint(node.side == 0 ? node.x + node.width - LayoutDimens.ICON_MARGIN : node.x + LayoutDimens.ICON_MARGIN,
                            node.y + node.height / 2) : new MutablePoint(node.side == 0 ? node.x + node.width : node.x, node.y);
            RectF bounds = new RectF(pt.x - LayoutDimens.ICON_MARGIN, pt.y - LayoutDimens.ICON_MARGIN,
                    pt.x + LayoutDimens.ICON_MARGIN, pt.y + LayoutDimens.ICON_MARGIN);
            return new CenterCircleRenderer(getMapView(), node, bounds, pt);
        }
        return null;
    }

    /**
     * The cache generation is advanced before measuring and stale entries are evicted after.
     * Moving either call across the walk would drop layouts still in use or keep unused ones.
     */
    private final void measureNodes() {
        TextLayoutCache.INSTANCE.advanceGeneration();
        // NodeMeasurer receives this layout and is run by walk from the root.
        TreeNodes.walk(getRootNode(), true, new NodeMeasurer(this));
        TextLayoutCache.INSTANCE.evictStale();
    }

    private final void measureSubtrees() {
        // Bottom-up, so children's extents and widths are final before their parent sums them.
        TreeNodes.walkBottomUp(getRootNode(), true, new SiblingSpacer(this));
    }

    @Override
    protected Shape[] createShapes(boolean export, MindNode node) {
        // There are always ten slots in this order. Creators that do not apply leave null, so code
        // reading the array must skip nulls.
        return new Shape[]{createText(node), createImage(export, node),
                createDeleteButton(export, node), createFoldButton(export, node),
                createAddButton(export, node), createExportDot(export, node), createBackground(node),
                createBranchLine(node), createUnderline(node), createCenterLine(node)};
    }

    @Override
    protected void prepare(boolean export, float w, float h) {
        // Set first because the passes below read it. Example: 5 children give 3 on side 0 and 2
        // on side 1, 4 children give 2 and 2, and a folded root gives 0.
        splitIndex = getRootNode().folded ? 0 : (getRootNode().children.size() + 1) / 2;
        measureNodes();
        // Subtree sums read the measured sizes and positioning reads the sums, so these three
        // calls must keep this order.
        measureSubtrees();
        positionNodes(export, w, h);
    }
}
