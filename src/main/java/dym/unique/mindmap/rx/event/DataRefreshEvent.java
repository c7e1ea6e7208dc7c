package dym.unique.mindmap.rx.event;

/**
 * Posted after the bulk move to the trash; both trash lists reload.
 */
public final class DataRefreshEvent extends RecycleBinChangedEvent {
}
