/*
 * Bus event carrying only a long id, set once at construction.
 */
package dym.unique.mindmap.rx.event;

public final class IdEvent implements BusEvent {
    private final long id;

    public IdEvent(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
