package lifecycle;

import io.reactivex.Observable;

import lifecycle.internal.Preconditions;

public class LifecycleHelper {

    /**
     * Binds lifecycle unfiltered; a null lifecycle fails in the constructor with "observable ==
     * null".
     */
    public static <T, R> LifecycleTransformer<T> bind(Observable<R> lifecycle) {
        return new LifecycleTransformer<T>(lifecycle);
    }

    /**
     * Both arguments must be non-null; lifecycle.filter gets an EventPredicate for event, and its
     * result is bound.
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle, R event) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return bind(filterByEvent(lifecycle, event));
    }

    private static <R> Observable<R> filterByEvent(Observable<R> lifecycle, R event) {
        return lifecycle.filter(new EventPredicate(event));
    }
}
