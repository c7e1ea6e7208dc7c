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

	final MindMapLayer layer;
	final boolean export;
	final List shapes;
	final List buttons;

	ShapeCollector(MindMapLayer layer, boolean export, List allShapes, List buttonShapes) {
		super(1);
		this.layer = layer;
		this.export = export;
		this.shapes = allShapes;
		this.buttons = buttonShapes;
	}

	@Override
	public Unit invoke(MindNode obj) {
		collect(obj);
		return Unit.INSTANCE;
	}

	/**
	 * Every non-null shape goes into shapes, and button shapes also go into buttons, so
	 * buttons is always a subset of shapes in the same order.
	 */
	public final void collect(MindNode node) {
		Intrinsics.checkNotNullParameter(node, "node");
		Iterator iterator = Arrays.asList(this.layer.createShapes(this.export, node)).iterator();
		while (iterator.hasNext()) {
			Shape shape = (Shape) iterator.next();
			// Null entries from createShapes are skipped, not stored.
			if (shape != null) {
				shapes.add(shape);
				if (shape instanceof ButtonShape) {
					buttons.add(shape);
				}
			}
		}
	}
}
