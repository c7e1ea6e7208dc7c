package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.model2.MindNode;

import f.e.b.k;
import f.e.b.l;
import f.n;

import java.util.ArrayList;
import java.util.Iterator;

final class ShapeCollector extends l implements f.e.a.l {

	final MindMapLayer provider;
	final boolean recursive;
	final ArrayList shapes;
	final ArrayList interactive;

	ShapeCollector(MindMapLayer layer, boolean z, ArrayList allShapes, ArrayList buttonShapes) {
		super(1);
		this.provider = layer;
		this.recursive = z;
		this.shapes = allShapes;
		this.interactive = buttonShapes;
	}

	@Override
	public Object a(Object obj) {
		collect((MindNode) obj);
		return n.a;
	}

	/**
	 * Every non-null shape goes into shapes, and button shapes also go into interactive, so
	 * interactive is always a subset of shapes in the same order.
	 */
	public final void collect(MindNode node) {
		k.b(node, "node");
		Iterator iterator = this.provider.createNodes(this.recursive, node).iterator();
		while (iterator.hasNext()) {
			Shape shape = (Shape) iterator.next();
			// Null entries from createNodes are skipped, not stored.
			if (shape != null) {
				shapes.add(shape);
				if (shape instanceof ButtonShape) {
					interactive.add(shape);
				}
			}
		}
	}
}
