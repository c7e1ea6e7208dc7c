/*
 * Geometry helpers for connector lines: the bounding box of a stroked polyline, and a horizontal
 * S-shaped cubic between two points.
 */
package dym.unique.mindmap.util;

import android.graphics.Path;
import android.graphics.RectF;

import dym.unique.mindmap.widget.view.MutablePoint;

public final class PathUtils {

    public static final RectF boundsOf(float lineWidth, MutablePoint... points) {
        // Starts inverted so the first point sets every edge; with no points it stays inverted.
        final RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (MutablePoint point : points) {
            if (point.x < rect.left)
                rect.left = point.x;
            if (point.x > rect.right)
                rect.right = point.x;
            if (point.y < rect.top)
                rect.top = point.y;
            if (point.y > rect.bottom)
                rect.bottom = point.y;
        }
        // Half the stroke lies outside the path; e.g. points (0,0) and (10,4) with width 2 give
        // (-1,-1,11,5).
        lineWidth /= 2;
        rect.left -= lineWidth;
        rect.right += lineWidth;
        rect.top -= lineWidth;
        rect.bottom += lineWidth;
        return rect;
    }

    public static final void drawHorizontalCubic(Path path, MutablePoint start, MutablePoint end) {
        path.moveTo(start.x, start.y);
        if (start.y == end.y) {
            path.lineTo(end.x, end.y);
        } else {
            // Both control points share the midpoint x and keep their own end's y, so the curve
            // leaves and arrives horizontally.
            float midX = (start.x + end.x) / 2, midY1 = start.y, midY2 = end.y;
            path.cubicTo(midX, midY1, midX, midY2, end.x, end.y);
        }
    }
}
