package dym.unique.mindmap.rx.event;

/**
 * Posted after maps move to the trash; it is a ReloadEvent, so both trash lists reload.
 */
public class RecycleBinChangedEvent extends ReloadEvent {
}
