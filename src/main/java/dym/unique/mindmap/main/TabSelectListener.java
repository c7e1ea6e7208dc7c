package dym.unique.mindmap.main;

import dym.unique.mindmap.widget.view.BtnTabView;

import f.e.a.l;
import f.e.b.k;

/**
 * Forwards a tab click to the one-argument callback as a boxed Integer position.
 */
final class TabSelectListener implements BtnTabView.OnTabClickListener {
    private final l callback;

    TabSelectListener(l callback) {
        this.callback = callback;
    }

    @Override
    public final void onTabClick(int position) {
        k.a(this.callback.a(Integer.valueOf(position)), "invoke(...)");
    }
}
