package dym.unique.mindmap.presenter;

import dym.unique.mindmap.contract.api.HomeView;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of searchFiles. It reports the throwable, shows a toast, refreshes the list and
 * shows the keyboard again.
 */
final class ListErrorConsumer<T> implements Consumer<Throwable> {
    final FileListPresenter presenter;

    ListErrorConsumer(FileListPresenter fileListPresenter) {
        this.presenter = fileListPresenter;
    }

    @Override
    public final void accept(Throwable th) {
        PushHelper.reportCrash(th);
        HomeView view = FileListPresenter.getView(this.presenter);
        view.showToast(2131493047);
        view.refreshList();
        view.showKeyboard();
    }
}
