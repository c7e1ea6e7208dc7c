package dym.unique.mindmap.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Runs from scheduleRefresh's delayed post. It only switches the view to its error state.
 */
final class ReloadAction2 extends Lambda implements Function0 {
    final FileListPresenter presenter;

    ReloadAction2(FileListPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    public final void reload() {
        FileListPresenter.getView(this.presenter).showError();
    }

    @Override
    public Object invoke() {
        reload();
        return Unit.INSTANCE;
    }
}
