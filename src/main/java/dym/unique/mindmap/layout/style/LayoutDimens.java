/*
 * Holds the sizes used for layout and drawing. Each is converted to pixels once by DimensionUtils
 * when the class initialises: from dp for most, and through spToPx for the two text sizes.
 */
package dym.unique.mindmap.layout.style;

import dym.unique.mindmap.util.DimensionUtils;

public final class LayoutDimens {
    /**
     * The horizontal gap between the subtrees of the root's children, used when spreading them
     * side by side.
     */
    public static final float SIBLING_GAP = DimensionUtils.dpToPx( 60.0f);
    /**
     * The vertical gap between a parent's bottom edge and its first child, and between children
     * stacked under a parent that is not the root.
     */
    public static final float LEVEL_GAP = DimensionUtils.dpToPx(24.0f);
    public static final float ROOT_GAP = DimensionUtils.dpToPx( 32.0f);
    public static final float BRANCH_GAP = DimensionUtils.dpToPx(24.0f);
    /**
     * Added on both sides of the text or image width when a node's width is computed.
     */
    public static final float NODE_PADDING = DimensionUtils.dpToPx( 16.0f);
    public static final float ITEM_MARGIN = DimensionUtils.dpToPx( 7.0f);
    /**
     * Added above and below the content when a node's height is computed.
     */
    public static final float LINE_PADDING = DimensionUtils.dpToPx( 4.0f);
    public static final float LINE_WIDTH = DimensionUtils.dpToPx( 2.5f);
    public static final float LINE_STROKE = DimensionUtils.dpToPx( 1.5f);
    public static final float MIN_LINE_WIDTH = DimensionUtils.dpToPx( 1.0f);
    public static final float THIN_LINE_WIDTH = DimensionUtils.dpToPx( 0.7f);
    /**
     * Two of these are added to the width of the root and of its direct children only.
     */
    public static final float ICON_MARGIN = DimensionUtils.dpToPx( 7.0f);
    public static final float ICON_SIZE = DimensionUtils.dpToPx(12.0f);
    public static final float TEXT_SPACING = DimensionUtils.dpToPx( 3.0f);
    public static final float BADGE_MARGIN = DimensionUtils.dpToPx( 7.0f);
    public static final float BORDER_WIDTH = DimensionUtils.dpToPx( 1.0f);
    public static final float BADGE_PADDING = DimensionUtils.dpToPx( 4.0f);
    /**
     * Together with FOLD_GAP, this is how far a child of a parent other than the root is indented
     * from its parent's left edge.
     */
    public static final float FOLD_SIZE = DimensionUtils.dpToPx( 24.0f);
    public static final float FOLD_GAP = DimensionUtils.dpToPx( 16.0f);
    /**
     * The vertical space between a node's text and its image when it has both.
     */
    public static final float CONTENT_GAP = DimensionUtils.dpToPx( 6.0f);
    public static final float FOLD_MARGIN = DimensionUtils.dpToPx( 12.0f);
    public static final float SMALL_GAP = DimensionUtils.dpToPx( 4.0f);
    public static final float HAIRLINE = DimensionUtils.dpToPx( 1.0f);
    public static final float TINY_GAP = DimensionUtils.dpToPx(4.0f);
    public static final float MESSAGE_TEXT_SIZE = DimensionUtils.spToPx( 16.0f);
    /**
     * The wrap width passed to the text layout cache for node messages.
     */
    public static final float MAX_MESSAGE_WIDTH = DimensionUtils.dpToPx( 240.0f);
    public static final float TITLE_TEXT_SIZE = DimensionUtils.spToPx( 22.0f);
    public static final float MAX_TITLE_WIDTH_LARGE = DimensionUtils.dpToPx( 280.0f);
    /**
     * Together with TITLE_MAX_HEIGHT, this is the fixed image size given to any node that has an
     * image.
     */
    public static final float TITLE_MAX_WIDTH = DimensionUtils.dpToPx( 240.0f);
    public static final float TITLE_MAX_HEIGHT = DimensionUtils.dpToPx( 160.0f);
    public static final float STROKE_THIN = DimensionUtils.dpToPx( 1.2f);
    public static final float STROKE_MEDIUM = DimensionUtils.dpToPx( 4.8f);
    public static final float ARROW_SIZE = DimensionUtils.dpToPx( 4.0f);
    public static final float ARROW_WIDTH = DimensionUtils.dpToPx( 14.0f);
    public static final float ARROW_OFFSET = DimensionUtils.dpToPx( 4.0f);
    public static final float ARROW_SPACING = DimensionUtils.dpToPx(2.0f);
    /**
     * How far past the text a tap still hits it, on each side (TextShape).
     */
    public static final float TOUCH_PADDING_X = DimensionUtils.dpToPx(4.0f);
    public static final float TOUCH_PADDING_Y = DimensionUtils.dpToPx(4.0f);

}
