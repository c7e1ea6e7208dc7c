/*
 * Click handler that opens the page-position setting screen from an AnimatedPage, then detaches
 * that page so the overlay is gone once the activity is launched.
 */
package dym.unique.mindmap.util;

import android.view.View;

import dym.unique.mindmap.mvp.view.activity.InputPagePosSettingActivity;
import dym.unique.mindmap.overlay.base.AnimatedPage;

final class PagePosClickListener implements View.OnClickListener {
    final AnimatedPage page;
    
    PagePosClickListener(AnimatedPage page) {
        this.page = page;
    }
    
    @Override
    public final void onClick(View view) {
        page.openActivity(InputPagePosSettingActivity.class);
        page.detach();
    }
}
