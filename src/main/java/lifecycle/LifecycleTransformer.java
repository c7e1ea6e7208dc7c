package lifecycle;

import e.a.a_2;
import e.a.d_2;
import e.a.e_2;
import e.a.f_2;
import e.a.i_2;
import e.a.j;
import e.a.n;
import e.a.r;
import e.a.s;

import lifecycle.internal.Preconditions;

/**
 * Equality and hash depend only on observable, so transformers built from equal observables
 * compare equal.
 */
public final class LifecycleTransformer<T> implements j<T, T>, d_2<T, T>, s<T, T>, e_2<T, T>, a_2 {

    final f_2<?> observable;

     /**
      * A null observable is rejected here, so the methods below never see null.
      */
     LifecycleTransformer(f_2<?> observable) {
        super();
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public i_2<T>  a(f_2<T> upstream) {
        return upstream.a(observable);
    }

    @Override
    public r<T>  a(n<T> upstream) {
        // Unlike the method above, this passes observable.b() rather than observable itself.
        return upstream.a(observable.b());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj != null) {
            Class cls = obj.getClass();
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
