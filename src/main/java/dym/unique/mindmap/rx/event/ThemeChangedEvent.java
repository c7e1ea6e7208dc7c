package dym.unique.mindmap.rx.event;

/**
 * Posted after the UI theme changes; it is a RestartEvent, so MainActivity restarts.
 */
public final class ThemeChangedEvent extends RestartEvent {
}
