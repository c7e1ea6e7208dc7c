package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.push.PushHelper;

import f.e.a.l;

final class ErrorConsumer<T> implements e.a.d.d_2<Throwable> {

	final l callback;

	ErrorConsumer(l callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(Throwable th) {
		// A failure is reported, then answered with null, the same as a miss.
		PushHelper.reportCrash(th);
		this.callback.a(null);
	}
}
