package dym.unique.mindmap.util;

import androidx.databinding.ObservableField;

/**
 * 经过 Transform 转换后的可观察者
 */

@SuppressWarnings("unused")
public final class TransformedObservable<T> extends ObservableField<T> {

    private final f.e.a.l<T, T> setTransform;

    private final f.e.a.l<T, T> getTransform;

    /**
     * The initial value and every set value go through setTransform.a, every get through
     * getTransform.a; a null transform leaves values unchanged.
     */
    public TransformedObservable(f.e.a.l<? super T, ? extends T> setTransform, f.e.a.l<? super T, ? extends T> getTransform, T value) {
        super(setTransform != null ? setTransform.a(value) : value);
        this.setTransform = (f.e.a.l<T, T>) setTransform;
        this.getTransform = (f.e.a.l<T, T>) getTransform;
    }

    @Override
    public void set(T value) {
        super.set(setTransform != null ? setTransform.a(value) : value);
    }

    @Override
    public T get() {
        T value = super.get();
        return getTransform != null ? getTransform.a(value) : value;
    }
}
