/*
 * Turns the button found by a hit test into a TapResult holding its button type and tap node, and
 * passes that result on to the callback.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.tap.TapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TapResultMapper extends Lambda<Unit> implements Function1<ButtonShape, Unit> {

	final Function1<? super TapResult, Unit> callback;

	TapResultMapper(Function1<? super TapResult, Unit> callback) {
		super(1);
		this.callback = callback;
	}

	public final void toTapResult(ButtonShape opt) {
		if (opt != null) {
			this.callback.invoke(new TapResult(opt.getButtonType(), opt.getTapNode()));
		} else {
			// A missing button gives a null result, because TapResult itself requires a non-null
			// type and node.
			this.callback.invoke(null);
		}
	}

	@Override
	public Unit invoke(ButtonShape obj) {
		toTapResult(obj);
		return Unit.INSTANCE;
	}
}
