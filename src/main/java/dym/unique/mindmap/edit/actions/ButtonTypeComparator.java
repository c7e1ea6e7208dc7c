package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.ButtonShape;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders buttons by descending group of their button type
public final class ButtonTypeComparator<T> implements Comparator<T> {

	@Override
	public final int compare(T t, T t2) {
		// Passing t2 before t reverses the order the call gives for (t, t2).
		return ComparisonsKt.compareValues(((ButtonShape) t2).getButtonType().getGroup(), ((ButtonShape) t).getButtonType().getGroup());
	}
}
