/*
 * Runnable posted by flashHighlight that clears the button's highlight when it runs, ending the
 * flash.
 */
package dym.unique.mindmap.edit.shape;

final class HighlightResetTask implements Runnable {

	final ButtonShape shape;

	HighlightResetTask(ButtonShape shape) {
		this.shape = shape;
	}

	@Override
	public final void run() {
		ButtonShape.applyHighlight(this.shape, false);
	}
}
