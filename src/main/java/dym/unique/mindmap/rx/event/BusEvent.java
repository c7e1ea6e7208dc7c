/*
 * Marker interface for every event type carried by LifecycleBus.
 */
package dym.unique.mindmap.rx.event;

public interface BusEvent {
}
