/*
 * A mutable two-dimensional float point with public x and y. Equality, hashCode and isZero compare
 * exact float values through Float.compare. As a result, -0.0 differs from 0.0 and NaN equals NaN.
 * equals also rejects subclasses through the exact class check.
 */
package dym.unique.mindmap.widget.view;

import java.util.Objects;

public class MutablePoint {
    public float x, y;

    public MutablePoint() {

    }

    public MutablePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public MutablePoint(MutablePoint point) {
        this.x = point.x;
        this.y = point.y;
    }

    public void setZero() {
        x = 0;
        y = 0;
    }

    /**
     * Subtracts the deltas: translate(3, 4) moves (10, 10) to (7, 6).
     */
    public void translate(float dx, float dy) {
        x -= dx;
        y -= dy;
    }

    public void set(MutablePoint other) {
        this.x = other.x;
        this.y = other.y;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isZero() {
        return Float.compare(x, 0) == 0
                && Float.compare(y, 0) == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MutablePoint.class != obj.getClass()) {
            return false;
        }

        MutablePoint that = (MutablePoint) obj;
        return Float.compare(that.x, x) == 0
                && Float.compare(that.y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
