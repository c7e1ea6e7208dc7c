/*
 * Turns an integer layout code into a new layout object for the given view and root node. Codes 0
 * to 3 choose the single-orientation, double-orientation, broken-line and wireframe layouts. Any
 * other value returns the shared DEFAULT_LAYOUT.
 */
package dym.unique.mindmap.layout;

import dym.unique.mindmap.layout2.SingleOrientationLayout;
import dym.unique.mindmap.layout2.BrokenLineLayout;
import dym.unique.mindmap.layout2.DoubleOrientationLayout;
import dym.unique.mindmap.layout2.NullLayout;
import dym.unique.mindmap.layout2.WireframeLayout;
import dym.unique.mindmap.edit.actions.ShapeHost;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutFactory {

    public static final LayoutFactory INSTANCE = new LayoutFactory();
    /**
     * One NullLayout instance is handed out for every unknown code, not a new one per call.
     */
    public static final ShapeHost DEFAULT_LAYOUT = new NullLayout();

    private LayoutFactory() {
    }

    public static ShapeHost createLayout(int layoutType, MindMapView mindMapView, MindNode rootNode) {
        Intrinsics.checkNotNullParameter(mindMapView, "mindMapView");
        Intrinsics.checkNotNullParameter(rootNode, "rootNode");
        // These four codes are exactly the ones LayoutTypeValidator.isValidType accepts. Keeping
        // both in step makes validation and creation agree.
        switch (layoutType) {
            case 0:
                return new SingleOrientationLayout(mindMapView, rootNode);
            case 1:
                return new DoubleOrientationLayout(mindMapView, rootNode);
            case 2:
                return new BrokenLineLayout(mindMapView, rootNode);
            case 3:
                return new WireframeLayout(mindMapView, rootNode);
            default:
                return DEFAULT_LAYOUT;
        }
    }
}
