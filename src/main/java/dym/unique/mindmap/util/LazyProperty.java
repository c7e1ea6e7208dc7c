/*
 * Kotlin read-only property delegate that calls the initializer with the owner and the property on
 * the first getValue, then returns the stored result. A private sentinel marks the uninitialized
 * state, so a null result is stored as well and the initializer is not called again.
 */
package dym.unique.mindmap.util;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * 首次取值时才通过 initializer 初始化的只读属性
 */
final class LazyProperty<T, V> implements ReadOnlyProperty<T, V> {

    private final Function2<T, KProperty<?>, V> initializer;

    /**
     * Holds either Uninitialized.INSTANCE or the initializer's result, which is cast to V on
     * return.
     */
    private Object value;

    public LazyProperty(Function2<? super T, ? super KProperty<?>, ? extends V> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = (Function2) initializer;
        this.value = Uninitialized.INSTANCE;
    }

    @Override
    public V getValue(T thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        if (Intrinsics.areEqual(value, Uninitialized.INSTANCE)) {
            value = initializer.invoke(thisRef, property);
        }
        return (V) value;
    }

    private static final class Uninitialized {
        public static final Uninitialized INSTANCE = new Uninitialized();
    }
}
