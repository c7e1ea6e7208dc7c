/*
 * Callback that flashes the highlight of the button passed to it. A null button is ignored, so a
 * lookup that found nothing needs no special case.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShapeFlasher extends Lambda<Unit> implements Function1<ButtonShape, Unit> {

	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	public static final ShapeFlasher INSTANCE = new ShapeFlasher();

	ShapeFlasher() {
		super(1);
	}

	public final void flash(ButtonShape opt) {
		if (opt != null) {
			opt.flashHighlight();
		}
	}

	@Override
	public Unit invoke(ButtonShape obj) {
		flash(obj);
		return Unit.INSTANCE;
	}
}
