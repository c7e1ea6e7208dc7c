/*
 * Activity lifecycle stages in callback order, from CREATE through DESTROY.
 */
package lifecycle.event;

public enum ActivityEvent {
   CREATE,
   START,
   RESUME,
   PAUSE,
   STOP,
   DESTROY


}
