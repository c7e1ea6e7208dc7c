package dym.unique.mindmap.presenter;

import f.e.a.a_2;
import f.e.b.l;
import f.n;

final class ReloadAction extends l implements a_2 {
    final MainPresenter owner;

    ReloadAction(MainPresenter mainPresenter) {
        super(0);
        this.owner = mainPresenter;
    }

    @Override
    public Object b() {
        reload();
        return n.a;
    }

    public final void reload() {
        this.owner.showOldThemeConfirm();
    }
}
