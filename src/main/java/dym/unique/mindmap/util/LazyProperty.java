package dym.unique.mindmap.util;

/**
 * 首次取值时才通过 initializer 初始化的只读属性
 */
final class LazyProperty<T, V> implements f.f.a_2<T, V> {

    private final f.e.a.p<T, f.h.h<?>, V> initializer;

    private Object value;

    public LazyProperty(f.e.a.p<? super T, ? super f.h.h<?>, ? extends V> initializer) {
        f.e.b.k.b(initializer, "initializer");
        this.initializer = (f.e.a.p) initializer;
        // A private sentinel, not null, marks the unset state.
        this.value = Uninitialized.INSTANCE;
    }

    @Override
    public V a(T thisRef, f.h.h<?> property) {
        f.e.b.k.b(property, "property");
        // Nothing here synchronizes the first read; callers on several threads must coordinate it
        // themselves.
        if (f.e.b.k.a(value, Uninitialized.INSTANCE)) {
            value = initializer.a(thisRef, property);
        }
        return (V) value;
    }

    private static final class Uninitialized {
        public static final Uninitialized INSTANCE = new Uninitialized();
    }
}
