/*
 * Takes the ButtonShape out of a ValueHolder emitted by an RxJava stream and hands whatever
 * getValue returns, null included, to the callback. RxJava 2 streams cannot emit null themselves,
 * so the holder carries the value.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.util.ValueHolder;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NodeSelectConsumer implements Consumer<ValueHolder<ButtonShape>> {

	final Function1<? super ButtonShape, Unit> callback;

	NodeSelectConsumer(Function1<? super ButtonShape, Unit> callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(ValueHolder<ButtonShape> valueHolder) {
		this.callback.invoke(valueHolder.getValue());
	}
}
