package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;
import dym.unique.mindmap.contract.api.SearchView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Success path of searchFiles. It replaces the view's items with the result and then hides the
 * progress.
 */
final class ListResultConsumer<T> implements Consumer<List<ThemeItem>> {
    final SearchPresenter presenter;

    ListResultConsumer(SearchPresenter fileListPresenter) {
        this.presenter = fileListPresenter;
    }

    @Override
    public final void accept(List<ThemeItem> list) {
        SearchView view = SearchPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Items are set before the progress is hidden.
        view.setItems(list);
        view.hideProgress();
    }
}
