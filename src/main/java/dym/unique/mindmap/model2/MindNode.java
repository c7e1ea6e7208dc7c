package dym.unique.mindmap.model2;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ImageFiles;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.TextLayoutCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Node of the mind map tree, stored as JSON and Serializable. Transient fields hold per-draw
 * layout state and are left out of Java serialization.
 */
public final class MindNode implements Serializable {
    /**
     * Resolved once when the class loads.
     */
    public static final int DEFAULT_COLOR = ResourceUtils.getColor(R.color.colorWhiteBg);
    @JSONField(name = "children")
    public final List<MindNode> children = Collections.synchronizedList(new ArrayList());
    @JSONField(name = "color")
    public volatile int color;
    public transient volatile int depth;
    public transient volatile int cacheGeneration;
    @JSONField(name = "parent")
    public volatile MindNode parent;
    @JSONField(name = "is_folded")
    public volatile boolean folded;
    @JSONField(name = "is_bold")
    public volatile boolean bold;
    @JSONField(name = "image")
    public volatile String image;
    @JSONField(name = "message")
    public volatile String message;
    @JSONField(name = "is_complete")
    public volatile boolean complete;
    public transient volatile TextLayoutCache.TextLayout textLayout;
    public transient volatile float layoutWidth;
    public transient volatile float layoutHeight;
    public transient volatile float boundsWidth;
    public transient volatile float boundsHeight;
    public transient volatile float centerX;
    public transient volatile float centerY;
    public transient volatile float offsetX;
    public transient volatile float offsetY;
    public transient volatile float scale;
    public transient volatile boolean dirty;
    /**
     * Per-pass layout state written and read by the layouts in layout2: x is the left edge and y
     * the vertical centre of the node box; index is the position among its siblings, side 0 right
     * of the root and 1 left of it.
     */
    public transient volatile float x;
    public transient volatile float y;
    public transient volatile float width;
    public transient volatile float height;
    public transient volatile float imageWidth;
    public transient volatile float imageHeight;
    public transient volatile float subtreeWidth;
    public transient volatile int index;
    public transient volatile int side;
    public transient volatile int pending;
    public transient volatile boolean measured;
    public transient volatile boolean placed;
    public transient volatile boolean laidOut;
    /**
     * Set on the subtree picked for copy or cut, which draws dimmed until the edit ends.
     */
    public transient volatile boolean editing;

    public MindNode() {
        this.color = DEFAULT_COLOR;
        this.depth = 0;
    }

    public MindNode(String message) {
        this.color = DEFAULT_COLOR;
        this.depth = 0;
        this.message = message;
    }

    /**
     * color first gets the default, then the argument replaces it.
     */
    public MindNode(String message, int color, boolean complete, boolean bold) {
        this.color = DEFAULT_COLOR;
        this.depth = 0;
        this.message = message;
        this.color = color;
        this.complete = complete;
        this.bold = bold;
    }

    /**
     * Sets the back link so isRoot turns false. The child is not removed from any former parent's
     * list.
     */
    @JSONField(deserialize = false, serialize = false)
    public void addChild(MindNode child) {
        this.children.add(child);
        child.parent = this;
    }

    /**
     * Only the child's own image is deleted, not those of its descendants; imageDir goes straight to
     * ImageFiles.deleteImage. A child not in the list still loses its parent and its image.
     */
    @JSONField(deserialize = false, serialize = false)
    public void removeChild(String imageDir, MindNode child) {
        this.children.remove(child);
        child.parent = null;
        if (!TextUtils.isEmpty(child.image)) {
            ImageFiles.deleteImage(imageDir, child.image);
        }
    }

    /**
     * A leaf counts as collapsed even when folded is false.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isCollapsed() {
        return this.folded || this.children.size() == 0;
    }

    /**
     * Also true for a node just detached by removeChild.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isRoot() {
        return this.parent == null;
    }

    /**
     * Plain sum of both offsets, e.g. offsetX 3 and offsetY -1 give 2.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getOffsetSum() {
        return this.offsetX + this.offsetY;
    }
}
