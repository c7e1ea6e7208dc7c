package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.SearchView;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of searchFiles. It reports the throwable, shows a toast, hides the progress and
 * shows the keyboard again.
 */
final class ListErrorConsumer<T> implements Consumer<Throwable> {
    final SearchPresenter presenter;

    ListErrorConsumer(SearchPresenter fileListPresenter) {
        this.presenter = fileListPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        PushHelper.reportCrash(error);
        SearchView view = SearchPresenter.getView(this.presenter);
        view.showToast(R.string.search_failed);
        view.hideProgress();
        view.showKeyboard();
    }
}
