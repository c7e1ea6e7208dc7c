package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.ThemeListAdapter.ThemeItem;
import dym.unique.mindmap.contract.api.HomeView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Success path of searchFiles. It replaces the view's items with the result and then refreshes the
 * list.
 */
final class ListResultConsumer<T> implements Consumer<List<ThemeItem>> {
    final FileListPresenter presenter;

    ListResultConsumer(FileListPresenter fileListPresenter) {
        this.presenter = fileListPresenter;
    }

    @Override
    public final void accept(List<ThemeItem> list) {
        HomeView view = FileListPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Items are set before the refresh, so the refresh shows the new list.
        view.setItems(list);
        view.refreshList();
    }
}
