package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.tap.TapResult;

import f.e.b.l;
import f.n;

final class TapResultMapper extends l implements f.e.a.l {

	final f.e.a.l callback;

	TapResultMapper(f.e.a.l callback) {
		super(1);
		this.callback = callback;
	}

	/**
	 * A null button gives a null result; otherwise the result carries the button's type and tap
	 * node.
	 */
	public final void toTapResult(ButtonShape opt) {
		if (opt != null) {
			this.callback.a(new TapResult(opt.getButtonType(), opt.getTapNode()));
		} else {
			this.callback.a(null);
		}
	}

	@Override
	public Object a(Object obj) {
		toTapResult((ButtonShape) obj);
		return n.a;
	}
}
