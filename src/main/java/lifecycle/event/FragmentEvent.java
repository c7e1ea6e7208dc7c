/*
 * Fragment lifecycle stages in callback order, from ATTACH through DETACH, including the view
 * stages.
 */
package lifecycle.event;

public enum  FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
