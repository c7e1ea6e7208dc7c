/*
 * Listener for pages shown without animation: it ignores attach and, on detach, unregisters the
 * page from its PageManager, which also takes this listener off the page.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.View;
import android.view.ViewGroup;

import dym.unique.mindmap.overlay.base.BasePage;

public final class RemovePageListener
        extends AbstractPageViewListener {
    final PageManager manager;
    final BasePage<?> page;

    RemovePageListener(PageManager manager, BasePage<?> page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onDetached(ViewGroup parent, View view) {
        manager.removeListener(page);
    }
}
