/*
 * Callbacks an AnimatedPage sends after its content docks at the bottom or returns to the centre.
 */
package dym.unique.mindmap.overlay.listener;

public interface PageStateListener {
    void onBottomMarginChanged(int bottomMargin);

    void onHidden();
}
