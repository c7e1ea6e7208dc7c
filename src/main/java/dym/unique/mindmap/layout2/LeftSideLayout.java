package dym.unique.mindmap.layout2;

import android.graphics.RectF;
import android.text.TextUtils;

import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.edit.shape.control.AddButtonShape;
import dym.unique.mindmap.edit.shape.control.ConnectorShape;
import dym.unique.mindmap.edit.shape.control.DeleteButtonShape;
import dym.unique.mindmap.edit.shape.control.FoldButtonShape;
import dym.unique.mindmap.edit.shape.control.ImageShape;
import dym.unique.mindmap.edit.shape.control.LineShape;
import dym.unique.mindmap.edit.shape.control.TextShape;
import dym.unique.mindmap.draw.selection.SelectedCircleRenderer;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.util.TextLayoutCache;
import dym.unique.mindmap.util.TreeNodes;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

/**
 * Builds each node's shapes from coordinates computed in prepare. Each shape factory returns null
 * when its shape does not apply to the node.
 */
public final class LeftSideLayout extends MindMapLayer {

    // Accessor used by the position action to reach the root node.
    public static final MindNode access$getRootNode(LeftSideLayout layout) {
        return layout.getRootNode();
    }

    private void measureSubtrees() {
        // The cache generation is advanced before the per-node walk and stale entries are evicted
        // after it, so every node's layout request falls between the two calls.
        TextLayoutCache.INSTANCE.advanceGeneration();
        TreeNodes.walk(getRootNode(), true, ResetNodeAction.INSTANCE);
        TextLayoutCache.INSTANCE.evictStale();
    }

    private void layoutChildren(boolean subtree, float width, float height) {
        TreeNodes.walk(getRootNode(), true, new PositionNodeAction(this, subtree, width, height));
    }

    private void resetPositions() {
        TreeNodes.walkBottomUp(getRootNode(), true, SubtreeSizeAction.INSTANCE);
    }

    @Override
    protected void prepare(boolean subtree, float width, float height) {
        // Same pass order as the right-side layout: the per-node reset walk, then the size visit,
        // then positioning, which runs last.
        measureSubtrees();
        resetPositions();
        layoutChildren(subtree, width, height);
    }

    /**
     * Built only for subtree layouts. It shares its centre with the expand button, ICON_MARGIN in
     * from the right end of the bottom edge. The button is built only when subtree is false, so
     * the two never coexist.
     */
    private SelectedCircleRenderer createCollapseDot(boolean subtree, MindNode node) {
        if (!subtree) {
            return null;
        }
        MutablePoint offset = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN, node.y + node.height / 2);
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN,
                offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
        SelectedCircleRenderer circle = new SelectedCircleRenderer(getMapView(), node, bounds, offset);

        return circle;
    }


    /**
     * A horizontal line along the node's bottom edge (node.y is its vertical centre), starting
     * fully transparent. It stops 2 * ICON_MARGIN short of the right edge, which is the left edge
     * of the expand button or collapse dot bounds (centre at width - ICON_MARGIN, half-size
     * ICON_MARGIN).
     */
    private LineShape createUnderline(MindNode node) {
        MutablePoint p1 = new MutablePoint(node.x, node.y + node.height / 2);
        MutablePoint p2 = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN * 2, node.y + node.height / 2);
        RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_WIDTH, new MutablePoint[]{p1, p2});
        LineShape line = new LineShape(getMapView(), node, bounds, p1, p2, LayoutDimens.LINE_WIDTH);
        line.setAlpha(0);

        return line;
    }

    private ImageShape createTextLabel(boolean subtree, MindNode node) {
        if (TextUtils.isEmpty(node.image)) {
            return null;
        }

        float x = node.x + LayoutDimens.BRANCH_GAP;
        float y = node.y + node.height / 2 - LayoutDimens.ITEM_MARGIN;
        RectF bounds = new RectF(x, y - node.imageHeight, x + node.imageWidth, y);
        ImageShape textShape = new ImageShape(getMapView(), node, bounds, !subtree);

        return textShape;
    }

    /**
     * Built only for folded nodes outside subtree mode. It shares its centre with the delete
     * marker, which requires the node not to be folded, so at most one of the two is built.
     */
    private FoldButtonShape createArrowMarker(boolean subtree, MindNode node) {
        if (subtree || !node.folded) {
            return null;
        }
        MutablePoint offset = new MutablePoint(node.x + LayoutDimens.ICON_MARGIN, node.y);

        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN, offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
        FoldButtonShape arrow = new FoldButtonShape(getMapView(), node, bounds, offset);

        return arrow;
    }

    private DeleteButtonShape createDotMarker(boolean subtree, MindNode node) {
        float gap = LayoutDimens.ICON_MARGIN;
        // Root nodes, which have no parent, never get a delete marker.
        if (subtree || node.parent == null || node.folded) {
            return null;
        }

        MutablePoint offset = new MutablePoint(node.x + gap, node.y);
        // Half the badge size projected on a 45 degree diagonal
        float gap2 = (float) ((float) (LayoutDimens.BADGE_MARGIN / 2) * Math.sin(Math.PI / 4));
        // The four corners form an X whose diagonals are BADGE_MARGIN long. With BADGE_MARGIN 20,
        // gap2 is about 7.07 and each diagonal spans 2 * 7.07 * sqrt 2 = 20.
        MutablePoint p1 = new MutablePoint(offset.x - gap2, node.y - gap2);
        MutablePoint p2 = new MutablePoint(offset.x + gap2, node.y + gap2);
        MutablePoint p3 = new MutablePoint(offset.x - gap2, node.y + gap2);
        MutablePoint p4 = new MutablePoint(offset.x + gap2, node.y - gap2);

        RectF bounds = PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH, p1, p2, p3, p4);
        DeleteButtonShape dot = new DeleteButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);

        return dot;
    }

    private TextShape createIconNode(MindNode node) {
        TextLayoutCache.TextLayout layout = node.textLayout;
        if (layout == null || !layout.hasLines()) {
            return null;
        }

        float x = node.x + LayoutDimens.BRANCH_GAP;
        float y = node.y - node.height / 2 + LayoutDimens.ITEM_MARGIN;
        RectF bounds = new RectF(x, y, x + layout.getWidth(), y + layout.getHeight());
        TextShape iconshape = new TextShape(getMapView(), node, bounds);

        return iconshape;
    }

    /**
     * Runs from the parent's right edge to this node's left edge, both on the bottom edge. The root
     * has no connector. It starts at alpha 0.
     */
    private ConnectorShape buildParentLink(MindNode node) {
        if (node.parent == null) {
            return null;
        }

        MutablePoint from = new MutablePoint(node.parent.x + node.parent.width, node.parent.y + node.parent.height / 2);
        MutablePoint to = new MutablePoint(node.x, node.y + node.height / 2);
        RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_WIDTH, new MutablePoint[]{from, to});
        ConnectorShape line = new ConnectorShape(getMapView(), node, bounds, from, to, LayoutDimens.LINE_WIDTH);
        line.setAlpha(0);

        return line;
    }

    private AddButtonShape createExpandButton(boolean subtree, MindNode node) {
        if (subtree) {
            return null;
        }
        MutablePoint offset = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN, node.y + node.height / 2);
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN,
                offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);

        // A plus sign: one vertical and one horizontal stroke, each BADGE_MARGIN long, crossing at
        // the button centre.
        MutablePoint p1 = new MutablePoint(offset.x, offset.y - LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p2 = new MutablePoint(offset.x, offset.y + LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p3 = new MutablePoint(offset.x - LayoutDimens.BADGE_MARGIN / 2, offset.y);
        MutablePoint p4 = new MutablePoint(offset.x + LayoutDimens.BADGE_MARGIN / 2, offset.y);

        AddButtonShape button = new AddButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);

        return button;
    }

    @Override
    protected Shape[] createNodes(boolean subtree, MindNode node) {
        // Entries are null for shapes that do not apply to this node.
        return new Shape[]{
                createIconNode(node),
                createTextLabel(subtree, node),
                createExpandButton(subtree, node),
                createDotMarker(subtree, node),
                createArrowMarker(subtree, node),
                buildParentLink(node),
                createUnderline(node),
                createCollapseDot(subtree, node)
        };
    }

    public LeftSideLayout(MindMapView mindMapView, MindNode rootNode) {
        super(mindMapView, rootNode);
    }
}
