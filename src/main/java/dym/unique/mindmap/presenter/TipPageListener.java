/*
 * Links a page view's detach to MindMapPresenter: each time a page is removed from its parent,
 * scheduleTip is called with 1.
 */
package dym.unique.mindmap.presenter;

import android.view.View;
import android.view.ViewGroup;

import dym.unique.mindmap.overlay.listener.AbstractPageViewListener;

class TipPageListener extends AbstractPageViewListener {

    final MindMapPresenter presenter;

    TipPageListener(MindMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetached(ViewGroup viewPager, View view) {
        // When the page is detached, schedules the next tip one second later if tips are still
        // enabled.
        presenter.scheduleTip(1);
    }
}
