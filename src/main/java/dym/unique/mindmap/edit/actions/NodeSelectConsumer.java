package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.util.ValueHolder;

import f.e.a.l;

final class NodeSelectConsumer<T> implements e.a.d.d_2<ValueHolder<ButtonShape>> {

	final l callback;

	NodeSelectConsumer(l callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(ValueHolder<ButtonShape> valueHolder) {
		// The value may be null when no button was hit.
		this.callback.a(valueHolder.getValue());
	}
}
