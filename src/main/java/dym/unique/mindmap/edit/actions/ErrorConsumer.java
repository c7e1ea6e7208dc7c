/*
 * Reports a failed button lookup through PushHelper.reportCrash. It then invokes the callback with
 * null, which TapResultMapper and ShapeFlasher both accept.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ErrorConsumer implements Consumer<Throwable> {

	final Function1<? super ButtonShape, Unit> callback;

	ErrorConsumer(Function1<? super ButtonShape, Unit> callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(Throwable th) {
		PushHelper.reportCrash(th);
		// Passing null lets the caller go on through its no-button path instead of never being
		// called.
		this.callback.invoke(null);
	}
}
