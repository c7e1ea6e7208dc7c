/*
 * Base view listener that sets a touch shield on the parent when a page's view is added and
 * removes it when the view is removed; subclasses call super to keep this.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.View;
import android.view.ViewGroup;

import dym.unique.mindmap.util.ViewUtils;

public abstract class PageViewVisibilityListener
        implements PageViewListener {
    @Override
    public void onAttached(ViewGroup parent, View view) {
        ViewUtils.setTouchShield(parent);
    }

    @Override
    public void onDetached(ViewGroup parent, View view) {
        ViewUtils.removeTouchShield(parent);
    }
}
