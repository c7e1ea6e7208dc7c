/*
 * Listener for pages shown animated: the inherited onAttached puts a touch shield on the parent,
 * and onDetached removes it before unregistering the page.
 */
package dym.unique.mindmap.overlay.listener;

import android.view.View;
import android.view.ViewGroup;

import dym.unique.mindmap.overlay.base.BasePage;

public final class DetachRemovePageListener
        extends PageViewVisibilityListener {
    final PageManager manager;
    final BasePage<?> page;

    DetachRemovePageListener(PageManager manager, BasePage<?> page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onDetached(ViewGroup parent, View view) {
        super.onDetached(parent, view);
        // Removing this listener while it is being notified works because BasePage.detach iterates
        // a copy.
        manager.removeListener(page);
    }
}
