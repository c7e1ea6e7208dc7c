/*
 * Callbacks BasePage sends after a page's root view is added to or removed from a parent.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewListener {
    void onAttached(ViewGroup parent, View view);

    void onDetached(ViewGroup parent, View view);
}
