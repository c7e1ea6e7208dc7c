package dym.unique.mindmap.rx.event;

/**
 * Posted after a map is saved or imported; it is a RefreshEvent, so both storage lists reload.
 */
public class MindMapListChangedEvent extends RefreshEvent {
}
