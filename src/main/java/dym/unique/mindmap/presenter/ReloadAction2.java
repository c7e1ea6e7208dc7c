package dym.unique.mindmap.presenter;

import f.e.a.a_2;
import f.e.b.l;
import f.n;

/**
 * Runs from scheduleRefresh's delayed post. It only switches the view to its error state.
 */
final class ReloadAction2 extends l implements a_2 {
    final FileListPresenter presenter;

    ReloadAction2(FileListPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    public final void reload() {
        FileListPresenter.getView(this.presenter).showError();
    }

    @Override
    public Object b() {
        reload();
        return n.a;
    }
}
