/*
 * Holds one laid-out row as a character range of the node's text, which is fixed at construction,
 * plus a measured width and height that are set afterwards and stay 0 until then. Example: Line(5,
 * 3) covers characters 5 to 7.
 */
package dym.unique.mindmap.util;

/**
 * One laid-out row of a node's text: a range of the text and its measured size.
 */
public final class Line {
    private final int start;
    private final int length;
    private float width;
    private float height;

    public Line(final int start, final int length) {
        this.start = start;
        this.length = length;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getLength() {
        return this.length;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float value) {
        this.width = value;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float value) {
        this.height = value;
    }
}
