/*
 * Ends an Observable or a Single stream once a stored lifecycle observable emits. Equality and
 * hashing delegate to that observable. The constructor is package-private and requires a non-null
 * observable, so instances come from code in the lifecycle package, such as LifecycleHelper.bind.
 */
package lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import lifecycle.internal.Preconditions;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    final Observable<?> observable;

     LifecycleTransformer(Observable<?> observable) {
        super();
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public ObservableSource<T>  apply(Observable<T> upstream) {
        // takeUntil completes the upstream at the first item the lifecycle observable emits and
        // disposes the upstream subscription.
        return upstream.takeUntil(observable);
    }

    @Override
    public SingleSource<T>  apply(Single<T> upstream) {
        // Unlike the method above, this passes observable.firstOrError() rather than observable itself.
        return upstream.takeUntil(observable.firstOrError());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj != null) {
            Class cls = obj.getClass();
            // Needs the exact class and an equal observable, so two transformers built over the
            // same observable compare equal and share the same hashCode.
            if (LifecycleTransformer.class == cls) {
                LifecycleTransformer that = (LifecycleTransformer) obj;
                return this.observable.equals(that.observable);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{observable=" + this.observable + '}';
    }
}
