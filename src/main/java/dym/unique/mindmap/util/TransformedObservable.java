package dym.unique.mindmap.util;

import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function1;

/**
 * 经过 Transform 转换后的可观察者
 */

@SuppressWarnings("unused")
public final class TransformedObservable<T> extends ObservableField<T> {

    private final Function1<T, T> setTransform;

    private final Function1<T, T> getTransform;

    /**
     * The initial value and every set value go through setTransform.invoke, every get through
     * getTransform.invoke; a null transform leaves values unchanged.
     */
    public TransformedObservable(Function1<? super T, ? extends T> setTransform, Function1<? super T, ? extends T> getTransform, T value) {
        super(setTransform != null ? setTransform.invoke(value) : value);
        this.setTransform = (Function1<T, T>) setTransform;
        this.getTransform = (Function1<T, T>) getTransform;
    }

    @Override
    public void set(T value) {
        super.set(setTransform != null ? setTransform.invoke(value) : value);
    }

    @Override
    public T get() {
        T value = super.get();
        return getTransform != null ? getTransform.invoke(value) : value;
    }
}
