package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Success path of loadPage. The flag is passed to addItems unchanged.
 */
final class PageLoadConsumer<T> implements Consumer<List<EditableThemeItem>> {
    final RecentFilesPresenter presenter;
    final boolean loadMore;

    PageLoadConsumer(RecentFilesPresenter presenter, boolean z) {
        this.presenter = presenter;
        this.loadMore = z;
    }

    @Override
    public final void accept(List<EditableThemeItem> list) {
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "data");
        // An empty page sets noMore and undoes the page increment, so page counts only pages that
        // returned rows.
        if (!list.isEmpty()) {
            RecentFilesPresenter.getView(this.presenter).addItems(loadMore, list);
        } else {
            RecentFilesPresenter.setNoMore(this.presenter, true);
            RecentFilesPresenter.setPage(this.presenter, (RecentFilesPresenter.getPage(this.presenter) - 1));
        }
        RecentFilesPresenter.getView(this.presenter).finishLoading();
        // loading is cleared last, which lets loadPage run again.
        RecentFilesPresenter.setLoading(this.presenter, false);
    }
}
