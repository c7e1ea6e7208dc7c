/*
 * Lays out a mind map as bordered boxes joined centre to centre by thin divider-coloured
 * connectors. prepare runs a reset walk, a bottom-up measuring walk and a positioning walk,
 * leaving coordinates, sizes and a text layout on every MindNode. createShapes reads those fields
 * to build the text, image, controls, border and link for one node. Inner content is inset by
 * NODE_PADDING + ICON_MARGIN horizontally and by LINE_PADDING vertically. The add button straddles
 * the right edge instead of sitting inside the node.
 */
package dym.unique.mindmap.layout2;

import android.graphics.RectF;
import android.text.TextUtils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.edit.shape.control.AddButtonShape;
import dym.unique.mindmap.edit.shape.control.ConnectorShape;
import dym.unique.mindmap.edit.shape.control.DeleteButtonShape;
import dym.unique.mindmap.edit.shape.control.FoldButtonShape;
import dym.unique.mindmap.edit.shape.control.ImageShape;
import dym.unique.mindmap.edit.shape.control.RoundBorderShape;
import dym.unique.mindmap.edit.shape.control.TextShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.TextLayoutCache;
import dym.unique.mindmap.util.TreeNodes;
import dym.unique.mindmap.widget.view.MindMapView;
import dym.unique.mindmap.widget.view.MutablePoint;

/**
 * Builds each node's shapes from coordinates computed in prepare. Each shape factory returns null
 * when its shape does not apply to the node.
 */
public final class WireframeLayout extends MindMapLayer {

    // Accessor used by the position action to reach the root node.
    public static final MindNode rootNodeOf(WireframeLayout layout) {
        return layout.getRootNode();
    }

    private void resetNodes() {
        // The cache generation is advanced before the reset walk and stale entries are evicted
        // after it, so every node's getLayout call falls between the two.
        TextLayoutCache.INSTANCE.advanceGeneration();
        // ResetLayoutAction.INSTANCE is one shared object, so the walk passes it no layout, flag
        // or size.
        TreeNodes.walk(getRootNode(), true, ResetLayoutAction.INSTANCE);
        TextLayoutCache.INSTANCE.evictStale();
    }

    private void positionNodes(boolean export, float width, float height) {
        // PositionChildAction is created fresh each pass because it is the only action carrying
        // this layout, the export flag and the view size.
        TreeNodes.walk(getRootNode(), true, new PositionChildAction(this, export, width, height));
    }

    private void measureSubtrees() {
        TreeNodes.walkBottomUp(getRootNode(), true, MeasureSubtreeAction.INSTANCE);
    }

    @Override
    protected void prepare(boolean export, float width, float height) {
        // This order is required. The reset renumbers indices and zeroes the offsets, and the
        // measure pass adds into parent offsets with +=, so without the reset a repeat layout
        // would accumulate onto stale totals. Positioning reads both, so it runs last.
        resetNodes();
        measureSubtrees();
        positionNodes(export, width, height);
    }

    private RoundBorderShape createBorder(MindNode node) {
        // node.y is the vertical centre, so the border spans y - height/2 to y + height/2 around
        // the whole node box. It is drawn at z-order 50.
        RectF bounds = new RectF(node.x, node.y - node.height / 2, node.x + node.width, node.y + node.height / 2);
        RoundBorderShape rect = new RoundBorderShape(getMapView(), node, bounds);
        // Z-order 50 places the border above the connector, which is set to 0.
        rect.setZOrder(50);
        
        return rect;
    }

    private DeleteButtonShape createDeleteButton(boolean export, MindNode node) {
        // gap puts the marker centre ICON_MARGIN in from the left edge, at mid height.
        float gap = LayoutDimens.ICON_MARGIN;
        // There is no delete marker for the root, and none when folded, because the fold arrow
        // then takes the same centre.
        if (export || node.parent == null || node.folded) {
            return null;
        }

        MutablePoint offset = new MutablePoint(node.x + gap, node.y);
        // Half the badge size projected on a 45 degree diagonal
        float arm = (float) (LayoutDimens.BADGE_MARGIN / 2 * Math.sin(Math.PI / 4));
        MutablePoint p1 = new MutablePoint(offset.x - arm, node.y - arm);
        MutablePoint p2 = new MutablePoint(offset.x + arm, node.y + arm);
        MutablePoint p3 = new MutablePoint(offset.x - arm, node.y + arm);
        MutablePoint p4 = new MutablePoint(offset.x + arm, node.y - arm);

        // The bounds cover all four corners, padded by BORDER_WIDTH.
        RectF bounds = PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH, p1, p2, p3, p4);
        return new DeleteButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);
    }

    private ConnectorShape buildParentLink(MindNode node) {
        if (node.parent == null) {
            return null;
        }

        // Runs from the parent's right edge to this node's left edge, both at their vertical
        // centres. It uses a thin line in the divider colour and starts at z-order 0.
        MutablePoint from = new MutablePoint(node.parent.x + node.parent.width, node.parent.y);
        MutablePoint to = new MutablePoint(node.x, node.y);
        // With a parent at x 0, width 120 and y 50, the link starts at (120, 50), joining vertical
        // centres rather than bottom edges. The bounds are padded by LINE_WIDTH, while the stroke
        // handed to the shape is MIN_LINE_WIDTH.
        RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_WIDTH, new MutablePoint[]{from, to});
        ConnectorShape line = new ConnectorShape(getMapView(), node, bounds, from, to, LayoutDimens.MIN_LINE_WIDTH, ResourceUtils.getColor(R.color.divider));
        line.setZOrder(0);

        return line;
    }

    private FoldButtonShape createFoldButton(boolean export, MindNode node) {
        if (export || !node.folded) {
            return null;
        }

        // Centred ICON_MARGIN in from the left at mid height, its square bounds start at node.x;
        // the delete marker uses this centre too.
        MutablePoint offset = new MutablePoint(node.x + LayoutDimens.ICON_MARGIN, node.y);
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN, offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
        return new FoldButtonShape(getMapView(), node, bounds, offset);
    }

    private TextShape createText(MindNode node) {
        TextLayoutCache.TextLayout layout = node.textLayout;
        // A missing layout and a layout without lines are checked separately, and both yield no
        // text shape.
        if (layout == null) {
            return null;
        }

        if (!layout.hasLines()) {
            return null;
        }

        // The text is inset by NODE_PADDING + ICON_MARGIN, the amount ResetLayoutAction adds on
        // each side of the text width, and by LINE_PADDING from the top.
        float x = node.x + LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN;
        // With node.y 100 and height 60, the text top is at 70 + LINE_PADDING.
        float y = node.y - node.height / 2 + LayoutDimens.LINE_PADDING;
        RectF bounds = new RectF(x, y, x + layout.getWidth(), y + layout.getHeight());
        return new TextShape(getMapView(), node, bounds);
    }

    private ImageShape createImage(boolean export, MindNode node) {
        if (TextUtils.isEmpty(node.image)) {
            return null;
        }

        float x = node.x + LayoutDimens.NODE_PADDING + LayoutDimens.ICON_MARGIN;
        // The image's bottom sits LINE_PADDING above the node's bottom, below the text.
        // ResetLayoutAction reserves text height + CONTENT_GAP + image height for this.
        float y = node.y + node.height / 2 - LayoutDimens.LINE_PADDING;
        // With node.y 100, height 60 and imageHeight 20, the image spans y 110 - LINE_PADDING to
        // 130 - LINE_PADDING, left-aligned with the text.
        RectF bounds = new RectF(x, y - node.imageHeight, x + node.imageWidth, y);
        return new ImageShape(getMapView(), node, bounds, !export);
    }

    private AddButtonShape createAddButton(boolean export, MindNode node) {
        if (export) {
            return null;
        }

        // The button is centred on the node's right edge at mid height, in a square 2 *
        // ICON_MARGIN wide.
        MutablePoint offset = new MutablePoint(node.x + node.width, node.y);
        // With node.x 100 and width 200, the centre is at x 300, so the bounds stick out
        // ICON_MARGIN beyond the node's right edge.
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN, offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);

        // p1 to p2 is the vertical stroke and p3 to p4 the horizontal one.
        MutablePoint p1 = new MutablePoint(offset.x, offset.y - LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p2 = new MutablePoint(offset.x, offset.y + LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p3 = new MutablePoint(offset.x - LayoutDimens.BADGE_MARGIN / 2, offset.y);
        MutablePoint p4 = new MutablePoint(offset.x + LayoutDimens.BADGE_MARGIN / 2, offset.y);

        return new AddButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);
    }

    /**
     * There are seven fixed slots. createBorder never returns null, so every node, in export mode
     * too, yields at least its border.
     */
    @Override
    protected Shape[] createShapes(boolean export, MindNode node) {
        // Entries are null for shapes that do not apply to this node.
        return new Shape[]{
                createText(node),
                createImage(export, node),
                createAddButton(export, node),
                createDeleteButton(export, node),
                createFoldButton(export, node),
                createBorder(node),
                buildParentLink(node)
        };
    }

    public WireframeLayout(MindMapView mindMapView, MindNode rootNode) {
        // Only hands both arguments to MindMapLayer.
        super(mindMapView, rootNode);
    }
}
