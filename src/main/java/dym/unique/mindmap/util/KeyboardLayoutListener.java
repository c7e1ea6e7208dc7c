package dym.unique.mindmap.util;

import android.view.ViewTreeObserver;

/*package-local*/
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightWatcher outer;

    KeyboardLayoutListener(KeyboardHeightWatcher outer) {
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        // Computed once, on the first layout, before updateKeyboardHeight unboxes it; the portrait
        // test would also be true while a keyboard is up.
        if (outer.navigationBarPresent == null) {
            outer.navigationBarPresent = outer.hasNavigationBar(outer.activity, outer.activity.getWindow());
        }
        outer.updateKeyboardHeight();
    }
}
