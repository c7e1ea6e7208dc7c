/*
 * An immutable pair of int width and height with value equality: two instances are equal when both
 * fields match. hashCode combines them as width * 31 + height, so 10 by 20 hashes to 330. This
 * makes it usable as a map key or in sets.
 */
package dym.unique.mindmap.widget.view;

public final class IntSize {
    private final int width;
    private final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSize)) {
            return false;
        }

        IntSize that = (IntSize) obj;

        return width == that.width
                && height == that.height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
