/*
 * Sorts shapes so that those with higher z-order come first.
 */
package dym.unique.mindmap.edit.actions;

import dym.unique.mindmap.edit.shape.Shape;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders shapes by descending z-order
public final class ShapeOrderComparator<T> implements Comparator<T> {

	@Override
	public final int compare(T t, T t2) {
		// The arguments are swapped to reverse the order, so z-orders 100 and 200 sort as 200,
		// 100; a non-Shape element fails the cast.
		return ComparisonsKt.compareValues(((Shape) t2).getZOrder(), ((Shape) t).getZOrder());
	}
}
