package dym.unique.mindmap.rx.event;

/**
 * Posted after maps come back from the trash or are bulk inserted; both storage lists reload.
 */
public final class DataChangedEvent extends MindMapListChangedEvent {
}
