package dym.unique.mindmap.layout2;

import dym.unique.mindmap.edit.shape.line.PolylineShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.widget.view.MutablePoint;

import f.e.b.k;

import java.util.Arrays;

/**
 * Builds a connector polyline through the given points for this node, with bounds padded by
 * LINE_STROKE.
 */
final class LayoutCreateAction extends f.e.b.l<PolylineShape> implements f.e.a.l<MutablePoint[], PolylineShape> {
    final NodeDecorator layout;
    final MindNode node;

    LayoutCreateAction(NodeDecorator Decorations, MindNode node) {
        super(1);
        this.layout = Decorations;
        this.node = node;
    }

    @Override
    public final PolylineShape a(MutablePoint[] points) {
        k.b(points, "points");
        PolylineShape shape = new PolylineShape(NodeDecorator.getView(layout), node, PathUtils.boundsOf(LayoutDimens.LINE_STROKE, Arrays.copyOf(points, points.length)), points);
        // The shape starts fully transparent and stays invisible until something raises its alpha.
        shape.setAlpha(0);
        return shape;
    }
}
