/*
 * Page state listener that removes the view from layout when the page is hidden and shows it again
 * on any bottom margin change; the margin value itself is ignored.
 */
package dym.unique.mindmap.util;

import android.view.View;

import dym.unique.mindmap.overlay.listener.PageStateListener;

public final class ViewVisibilityAdapter implements PageStateListener {
    final View view;
    
    ViewVisibilityAdapter(View view) {
        this.view = view;
    }
    
    @Override
    public void onHidden() {
        ViewUtils.setGone(view);
    }
    
    @Override
    public void onBottomMarginChanged(int bottomMargin) {
        ViewUtils.setVisible(view);
    }
}
