package lifecycle;

import e.a.f_2;

import lifecycle.internal.Preconditions;

public class LifecycleHelper {

    /**
     * Binds lifecycle unfiltered; a null lifecycle fails in the constructor with "observable ==
     * null".
     */
    public static <T, R> LifecycleTransformer<T> bind(f_2<R> lifecycle) {
        return new LifecycleTransformer<T>(lifecycle);
    }

    /**
     * Both arguments must be non-null; lifecycle.a gets an EventPredicate for event, and its
     * result is bound.
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(f_2<R> lifecycle, R event) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return bind(filterByEvent(lifecycle, event));
    }

    private static <R> f_2<R> filterByEvent(f_2<R> lifecycle, R event) {
        return lifecycle.a(new EventPredicate(event));
    }
}
