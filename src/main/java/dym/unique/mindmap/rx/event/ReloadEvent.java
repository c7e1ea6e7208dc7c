/*
 * Empty bus event with no data; RecycleBinChangedEvent and both its subclasses extend it.
 */
package dym.unique.mindmap.rx.event;

public class ReloadEvent implements BusEvent {
}
