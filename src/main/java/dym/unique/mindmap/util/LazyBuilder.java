/*
 * Builds a value on the first get, using double-checked locking on this instance. A null result is
 * not kept, so build runs again on the next get.
 */
package dym.unique.mindmap.util;

public class LazyBuilder<T> {
    public interface Builder<T> {
        T build();
    }

    private final Builder<T> builder;

    private T value;

    public LazyBuilder(Builder<T> builder) {
        this.builder = builder;
    }

    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = builder.build();
                }
            }
        }
        return value;
    }
}
