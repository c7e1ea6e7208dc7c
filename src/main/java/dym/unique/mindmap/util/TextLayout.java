/*
 * Holds a node's laid-out rows and their overall size. The lines list is created once and getLines
 * returns it directly, so callers fill and clear it in place. generation is stored as given and
 * nothing here compares it. Width and height stay 0 until they are set.
 */
package dym.unique.mindmap.util;

import java.util.ArrayList;

/**
 * The rows of a node's text and their total size, as TextLayoutCache lays them out.
 */
public class TextLayout {
    private final ArrayList<Line> lines = new ArrayList<>();
    private int generation;
    private float width;
    private float height;

    public final boolean hasLines() {
        return !lines.isEmpty();
    }

    public final ArrayList<Line> getLines() {
        return this.lines;
    }

    public final int getGeneration() {
        return this.generation;
    }

    public final void setGeneration(int value) {
        this.generation = value;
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
