package lifecycle;

import e.a.d.g_2;

final class EventPredicate implements g_2 {

    final Object event;

    EventPredicate( Object event) {
        super();
        this.event = event;
    }

    @Override
    public boolean test( Object t) {
        // A null t throws; a null event makes every test return false.
        return t.equals(event);
    }
}
