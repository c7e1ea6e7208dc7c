package dym.unique.mindmap.layout;

import dym.unique.mindmap.layout2.LeftSideLayout;
import dym.unique.mindmap.layout2.NodeDecorator;
import dym.unique.mindmap.layout2.NodeDecorations;
import dym.unique.mindmap.layout2.NullDecorations;
import dym.unique.mindmap.layout2.RightSideLayout;
import dym.unique.mindmap.edit.actions.ShapeHost;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutFactory {

    public static final LayoutFactory INSTANCE = new LayoutFactory();
    /**
     * One shared instance is returned for every unknown layout type, rather than a new one per
     * call.
     */
    public static final ShapeHost DEFAULT_LAYOUT = new NullDecorations();

    private LayoutFactory() {
    }

    /**
     * Types 0 to 3 each get a fresh layout bound to the view and root. Keep these numbers in step
     * with LayoutTypeValidator.isValidType.
     */
    public static ShapeHost createLayout(int layoutType, MindMapView mindMapView, MindNode rootNode) {
        Intrinsics.checkNotNullParameter(mindMapView, "mindMapView");
        Intrinsics.checkNotNullParameter(rootNode, "rootNode");
        switch (layoutType) {
            case 0:
                return new LeftSideLayout(mindMapView, rootNode);
            case 1:
                return new NodeDecorations(mindMapView, rootNode);
            case 2:
                return new NodeDecorator(mindMapView, rootNode);
            case 3:
                return new RightSideLayout(mindMapView, rootNode);
            default:
                return DEFAULT_LAYOUT;
        }
    }
}
