/*
 * Hit test for a MindMapLayer's buttons, run as an RxJava ObservableOnSubscribe. Each subscription
 * walks the layer's button list at the point fixed in the constructor and emits exactly one
 * ValueHolder.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.util.ValueHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;

// Emits the first button hit at (x, y), or an empty holder when none is hit
final class ButtonSearch implements ObservableOnSubscribe<ValueHolder<ButtonShape>> {

	/**
	 * Fixed at construction, so a later subscription still tests this same point against the
	 * button list as it is at that time.
	 */
	final MindMapLayer layer;
	final float x;
	final float y;

	ButtonSearch(MindMapLayer layer, float x, float y) {
		this.layer = layer;
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns the first button, in list order, whose isHit accepts the point, so list order
	 * decides which of two overlapping buttons wins.
	 */
	@Override
	public final void subscribe(ObservableEmitter<ValueHolder<ButtonShape>> it) {
		ButtonShape next;
		// The iterator is raw, so each element is cast to ButtonShape before isHit is called.
		Iterator iterator = MindMapLayer.getButtons(layer).iterator();
		while (true) {
			if (iterator.hasNext()) {
				next = (ButtonShape) iterator.next();
				if (next.isHit(this.x, this.y)) {
					break;
				}
			} else {
				next = null;
				break;
			}
		}
		// On a miss next is null, so the holder carries null rather than the stream emitting
		// nothing.
		it.onNext(new ValueHolder(next));
	}
}
