/*
 * Base for view listeners that ignore attach and leave onDetached to subclasses.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractPageViewListener implements PageViewListener {
    @Override
    public void onAttached(ViewGroup parent, View view) {

    }
}
