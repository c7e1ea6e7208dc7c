/*
 * Handles one successful page of trash items from the presenter's load and passes each non-empty
 * page to the view together with the reset flag. It reads and writes the presenter's page,
 * endReached and loading state only through TrashCanPresenter's static accessors.
 * TrashPageErrorConsumer handles a failed load of the same request.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class TrashPageConsumer<T> implements Consumer {
    final TrashCanPresenter presenter;
    final boolean reset;

    TrashPageConsumer(TrashCanPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    public final void accept(List<ExpiringThemeAdapter.ExpiringThemeItem> data) {
        Intrinsics.checkExpressionValueIsNotNull(data, "data");
        // An empty page marks the end and rolls page back, so page counts only pages that returned
        // items.
        if (!data.isEmpty()) {
            TrashCanPresenter.getView(presenter).showPage(this.reset, data);
        } else {
            TrashCanPresenter.setEndReached(presenter, true);
            TrashCanPresenter.setPage(presenter, TrashCanPresenter.getPage(presenter) - 1);
        }

        // Runs on both branches, so the loading indicator and the loading guard always end
        // together.
        TrashCanPresenter.getView(presenter).finishLoading();
        TrashCanPresenter.setLoading(presenter, false);
    }

    @Override
    public void accept(Object o) {
        // The raw Consumer calls this form, and the cast means a non-List item throws
        // ClassCastException.
        accept((List) o);
    }
}
