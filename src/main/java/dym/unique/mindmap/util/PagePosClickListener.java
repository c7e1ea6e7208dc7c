package dym.unique.mindmap.util;

import android.view.View;

import dym.unique.mindmap.mvp.view.activity.InputPagePosSettingActivity;
import dym.unique.mindmap.overlay.base.AnimatedPage;

final class PagePosClickListener implements View.OnClickListener {
    final AnimatedPage presenter;
    
    PagePosClickListener(AnimatedPage presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onClick(View view) {
        presenter.openActivity(InputPagePosSettingActivity.class);
        presenter.detach();
    }
}
