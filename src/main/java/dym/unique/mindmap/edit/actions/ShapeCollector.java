package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.model2.MindNode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShapeCollector extends Lambda<Unit> implements Function1<MindNode, Unit> {

	final MindMapLayer provider;
	final boolean recursive;
	final List shapes;
	final List interactive;

	ShapeCollector(MindMapLayer layer, boolean z, List allShapes, List buttonShapes) {
		super(1);
		this.provider = layer;
		this.recursive = z;
		this.shapes = allShapes;
		this.interactive = buttonShapes;
	}

	@Override
	public Unit invoke(MindNode obj) {
		collect(obj);
		return Unit.INSTANCE;
	}

	/**
	 * Every non-null shape goes into shapes, and button shapes also go into interactive, so
	 * interactive is always a subset of shapes in the same order.
	 */
	public final void collect(MindNode node) {
		Intrinsics.checkNotNullParameter(node, "node");
		Iterator iterator = Arrays.asList(this.provider.createNodes(this.recursive, node)).iterator();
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
