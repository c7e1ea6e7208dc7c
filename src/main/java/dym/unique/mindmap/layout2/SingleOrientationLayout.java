/*
 * Lays out a mind map in which each node rests on an underline and connectors join bottom edges.
 * prepare runs three tree walks (reset, bottom-up measuring and positioning) that leave x, y,
 * width, height and a text layout on every MindNode. createShapes then reads those fields, so its
 * shapes reflect the latest prepare. The text layout cache generation brackets only the reset
 * walk. Editing controls are built only when export is false, and the export dot only when it is
 * true.
 */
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
import dym.unique.mindmap.draw.shape.CenterCircleRenderer;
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
public final class SingleOrientationLayout extends MindMapLayer {

    // Accessor used by the position action to reach the root node.
    public static final MindNode rootNodeOf(SingleOrientationLayout layout) {
        return layout.getRootNode();
    }

    private void resetNodes() {
        // The cache generation is advanced before the per-node walk and stale entries are evicted
        // after it, so every node's layout request falls between the two calls.
        TextLayoutCache.INSTANCE.advanceGeneration();
        // ResetNodeAction.INSTANCE is one shared object, so the walk hands it no layout, flag or
        // size.
        TreeNodes.walk(getRootNode(), true, ResetNodeAction.INSTANCE);
        TextLayoutCache.INSTANCE.evictStale();
    }

    private void positionNodes(boolean export, float width, float height) {
        // A new PositionNodeAction is made on every pass because, unlike the other two actions, it
        // carries this layout, the export flag and the view size.
        TreeNodes.walk(getRootNode(), true, new PositionNodeAction(this, export, width, height));
    }

    private void measureSubtrees() {
        TreeNodes.walkBottomUp(getRootNode(), true, SubtreeSizeAction.INSTANCE);
    }

    @Override
    protected void prepare(boolean export, float width, float height) {
        // Same pass order as the wireframe layout: the per-node reset walk, then the size visit,
        // then positioning, which runs last.
        resetNodes();
        measureSubtrees();
        // export and the view size reach only this pass; reset and measuring ignore them.
        positionNodes(export, width, height);
    }

    /**
     * Built only when exporting. It shares its centre with the add button, ICON_MARGIN in
     * from the right end of the bottom edge. The button is built only when export is false, so
     * the two never coexist.
     */
    private CenterCircleRenderer createExportDot(boolean export, MindNode node) {
        if (!export) {
            return null;
        }
        // With node.x 100, width 200 and ICON_MARGIN 12, the centre is at x 288 on the bottom edge
        // and the bounds run from 276 to 300, ending exactly at the node's right edge.
        MutablePoint offset = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN, node.y + node.height / 2);
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN,
                offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
        return new CenterCircleRenderer(getMapView(), node, bounds, offset);
    }


    /**
     * A horizontal line along the node's bottom edge (node.y is its vertical centre), starting
     * at z-order 0. It stops 2 * ICON_MARGIN short of the right edge, which is the left edge
     * of the add button or export dot bounds (centre at width - ICON_MARGIN, half-size
     * ICON_MARGIN).
     */
    private LineShape createUnderline(MindNode node) {
        MutablePoint p1 = new MutablePoint(node.x, node.y + node.height / 2);
        MutablePoint p2 = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN * 2, node.y + node.height / 2);
        // Padding the bounds by LINE_WIDTH keeps the stroke thickness inside the shape's area.
        RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_WIDTH, new MutablePoint[]{p1, p2});
        LineShape line = new LineShape(getMapView(), node, bounds, p1, p2, LayoutDimens.LINE_WIDTH);
        line.setZOrder(0);

        return line;
    }

    private ImageShape createImage(boolean export, MindNode node) {
        // TextUtils.isEmpty also treats null as empty, so a node with no image string gets a null
        // entry.
        if (TextUtils.isEmpty(node.image)) {
            return null;
        }

        float x = node.x + LayoutDimens.BRANCH_GAP;
        // The image bottom rests ITEM_MARGIN above the underline, and its left edge matches the
        // text's BRANCH_GAP inset; with node.y 40 and height 80 the bottom is at 80 - ITEM_MARGIN.
        float y = node.y + node.height / 2 - LayoutDimens.ITEM_MARGIN;
        RectF bounds = new RectF(x, y - node.imageHeight, x + node.imageWidth, y);
        return new ImageShape(getMapView(), node, bounds, !export);
    }

    /**
     * Built only for folded nodes outside export mode. It shares its centre with the delete
     * marker, which requires the node not to be folded, so at most one of the two is built.
     */
    private FoldButtonShape createFoldButton(boolean export, MindNode node) {
        if (export || !node.folded) {
            return null;
        }
        // Centring it ICON_MARGIN in from the left at the node's vertical centre makes its square
        // bounds start exactly at node.x.
        MutablePoint offset = new MutablePoint(node.x + LayoutDimens.ICON_MARGIN, node.y);

        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN, offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);
        return new FoldButtonShape(getMapView(), node, bounds, offset);
    }

    private DeleteButtonShape createDeleteButton(boolean export, MindNode node) {
        // gap sets the marker centre ICON_MARGIN in from the left edge, the same centre the fold
        // button takes.
        float gap = LayoutDimens.ICON_MARGIN;
        // Root nodes, which have no parent, never get a delete marker.
        if (export || node.parent == null || node.folded) {
            return null;
        }

        MutablePoint offset = new MutablePoint(node.x + gap, node.y);
        // Half the badge size projected on a 45 degree diagonal
        float arm = (float) (LayoutDimens.BADGE_MARGIN / 2 * Math.sin(Math.PI / 4));
        // The four corners form an X whose diagonals are BADGE_MARGIN long. With BADGE_MARGIN 20,
        // arm is about 7.07 and each diagonal spans 2 * 7.07 * sqrt 2 = 20.
        MutablePoint p1 = new MutablePoint(offset.x - arm, node.y - arm);
        // p1 and p2 are opposite corners, as are p3 and p4, so each pair spans one diagonal of the
        // X.
        MutablePoint p2 = new MutablePoint(offset.x + arm, node.y + arm);
        MutablePoint p3 = new MutablePoint(offset.x - arm, node.y + arm);
        MutablePoint p4 = new MutablePoint(offset.x + arm, node.y - arm);

        // These bounds are padded by BORDER_WIDTH, whereas the line shapes in this class use
        // LINE_WIDTH.
        RectF bounds = PathUtils.boundsOf(LayoutDimens.BORDER_WIDTH, p1, p2, p3, p4);
        return new DeleteButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);
    }

    private TextShape createText(MindNode node) {
        TextLayoutCache.TextLayout layout = node.textLayout;
        // A node without a layout, or whose layout has no lines, gets no text shape; its other
        // shapes are still built.
        if (layout == null || !layout.hasLines()) {
            return null;
        }

        float x = node.x + LayoutDimens.BRANCH_GAP;
        // The text top sits ITEM_MARGIN below the node's top edge; its width and height come from
        // the cached layout, not from the node's own size.
        float y = node.y - node.height / 2 + LayoutDimens.ITEM_MARGIN;
        RectF bounds = new RectF(x, y, x + layout.getWidth(), y + layout.getHeight());
        return new TextShape(getMapView(), node, bounds);
    }

    /**
     * Runs from the parent's right edge to this node's left edge, both on the bottom edge. The root
     * has no connector. It starts at z-order 0.
     */
    private ConnectorShape buildParentLink(MindNode node) {
        if (node.parent == null) {
            return null;
        }

        // With a parent at x 0, width 120, y 50 and height 40, the link starts at (120, 70), the
        // right end of the parent's bottom edge.
        MutablePoint from = new MutablePoint(node.parent.x + node.parent.width, node.parent.y + node.parent.height / 2);
        MutablePoint to = new MutablePoint(node.x, node.y + node.height / 2);
        RectF bounds = PathUtils.boundsOf(LayoutDimens.LINE_WIDTH, new MutablePoint[]{from, to});
        ConnectorShape line = new ConnectorShape(getMapView(), node, bounds, from, to, LayoutDimens.LINE_WIDTH);
        line.setZOrder(0);

        return line;
    }

    private AddButtonShape createAddButton(boolean export, MindNode node) {
        if (export) {
            return null;
        }
        // This repeats createExportDot's centre formula; changing one without the other would
        // leave the underline's gap matching only one of the two.
        MutablePoint offset = new MutablePoint(node.x + node.width - LayoutDimens.ICON_MARGIN, node.y + node.height / 2);
        RectF bounds = new RectF(offset.x - LayoutDimens.ICON_MARGIN, offset.y - LayoutDimens.ICON_MARGIN,
                offset.x + LayoutDimens.ICON_MARGIN, offset.y + LayoutDimens.ICON_MARGIN);

        // A plus sign: one vertical and one horizontal stroke, each BADGE_MARGIN long, crossing at
        // the button centre.
        MutablePoint p1 = new MutablePoint(offset.x, offset.y - LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p2 = new MutablePoint(offset.x, offset.y + LayoutDimens.BADGE_MARGIN / 2);
        MutablePoint p3 = new MutablePoint(offset.x - LayoutDimens.BADGE_MARGIN / 2, offset.y);
        MutablePoint p4 = new MutablePoint(offset.x + LayoutDimens.BADGE_MARGIN / 2, offset.y);

        return new AddButtonShape(getMapView(), node, bounds, offset, p1, p2, p3, p4);
    }

    /**
     * There is one fixed slot per shape kind, eight in all. The underline slot is never null
     * because createUnderline always builds a line, so every node yields at least one shape.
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
                buildParentLink(node),
                createUnderline(node),
                createExportDot(export, node)
        };
    }

    public SingleOrientationLayout(MindMapView mindMapView, MindNode rootNode) {
        // Only hands both arguments to MindMapLayer.
        super(mindMapView, rootNode);
    }
}
