package dym.unique.mindmap.rx.event;

/**
 * Posted after the new list moves a map to the trash; both trash lists reload.
 */
public final class ListChangedEvent extends RecycleBinChangedEvent {
}
