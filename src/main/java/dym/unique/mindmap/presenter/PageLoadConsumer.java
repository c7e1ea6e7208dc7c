/*
 * Handles one loaded page of the storage list and passes the reset flag on to the view with the
 * items.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class PageLoadConsumer<T> implements Consumer<List<EditableThemeItem>> {
    final StorageAreaPresenter presenter;
    final boolean reset;

    PageLoadConsumer(StorageAreaPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public final void accept(List<EditableThemeItem> list) {
        Intrinsics.checkExpressionValueIsNotNull(list, "data");
        // An empty page means storage has run out, so noMore is set and page steps back; if page 3
        // is empty it returns to 2, the last page that held items.
        if (!list.isEmpty()) {
            StorageAreaPresenter.getView(this.presenter).addItems(reset, list);
        } else {
            StorageAreaPresenter.setNoMore(this.presenter, true);
            StorageAreaPresenter.setPage(this.presenter, (StorageAreaPresenter.getPage(this.presenter) - 1));
        }
        // Both outcomes end loading in the view and clear the loading flag, so another load can
        // start.
        StorageAreaPresenter.getView(this.presenter).finishLoading();
        StorageAreaPresenter.setLoading(this.presenter, false);
    }
}
