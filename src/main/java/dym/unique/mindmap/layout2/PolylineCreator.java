/*
 * Wraps shape construction as a one-argument Kotlin function, so code holding only an array of
 * points can get a PolylineShape for a fixed layout and node; both are captured at construction
 * and reused on every call.
 */
package dym.unique.mindmap.layout2;

import dym.unique.mindmap.edit.shape.line.PolylineShape;
import dym.unique.mindmap.layout.style.LayoutDimens;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.util.PathUtils;
import dym.unique.mindmap.widget.view.MutablePoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

/**
 * Builds a connector polyline through the given points for this node, with bounds padded by
 * LINE_STROKE.
 */
final class PolylineCreator extends Lambda<PolylineShape> implements Function1<MutablePoint[], PolylineShape> {
    final BrokenLineLayout layout;
    final MindNode node;

    PolylineCreator(BrokenLineLayout layout, MindNode node) {
        super(1);
        this.layout = layout;
        this.node = node;
    }

    @Override
    public final PolylineShape invoke(MutablePoint[] points) {
        // A null array throws here, before any shape is built.
        Intrinsics.checkNotNullParameter(points, "points");
        // boundsOf receives a copy of the array, while the shape itself gets the caller's array.
        PolylineShape shape = new PolylineShape(BrokenLineLayout.getView(layout), node, PathUtils.boundsOf(LayoutDimens.LINE_STROKE, Arrays.copyOf(points, points.length)), points);
        // The shape starts at z-order 0, beneath the shapes left at the default.
        shape.setZOrder(0);
        return shape;
    }
}
