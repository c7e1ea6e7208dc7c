package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;

import f.e.b.l;
import f.n;

final class ShapeFlasher extends l implements f.e.a.l {

	/**
	 * The class holds no state, so one shared instance serves every caller.
	 */
	public static final ShapeFlasher INSTANCE = new ShapeFlasher();

	ShapeFlasher() {
		super(1);
	}

	public final void flash(ButtonShape opt) {
		// A miss arrives as null and is ignored.
		if (opt != null) {
			opt.flashHighlight();
		}
	}

	@Override
	public Object a(Object obj) {
		flash((ButtonShape) obj);
		return n.a;
	}
}
