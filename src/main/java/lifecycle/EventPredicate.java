/*
 * RxJava predicate that passes only values equal to the stored event.
 */
package lifecycle;

import io.reactivex.functions.Predicate;

final class EventPredicate implements Predicate {

    final Object event;

    EventPredicate( Object event) {
        super();
        this.event = event;
    }

    @Override
    public boolean test( Object t) {
        // Calls equals on the tested value, so a null t would throw NullPointerException.
        return t.equals(event);
    }
}
