/*
 * Immutable wrapper around one value, possibly null, fixed at construction.
 */
package dym.unique.mindmap.util;

public final class ValueHolder<T> {
    private final T value;

    public ValueHolder(T t) {
        this.value = t;
    }

    public final T getValue() {
        return this.value;
    }
}
