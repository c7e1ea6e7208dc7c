/*
 * Global layout callback for KeyboardHeightWatcher. On its first call it works out whether a
 * navigation bar is present and stores the answer on the watcher. On every call it recomputes the
 * keyboard height.
 */
package dym.unique.mindmap.util;

import android.view.ViewTreeObserver;

/*package-local*/
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightWatcher watcher;

    KeyboardLayoutListener(KeyboardHeightWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        if (watcher.navigationBarPresent == null) {
            watcher.navigationBarPresent = watcher.hasNavigationBar(watcher.activity, watcher.activity.getWindow());
        }
        watcher.updateKeyboardHeight();
    }
}
