/*
 * Handles a failed trash page load. It reports the error, rolls back the presenter's page and
 * loading state, and resets the view. It shares that presenter state with TrashPageConsumer, which
 * handles the success side of the same load.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of loadList: reports the error and undoes the page increment so the next loadList
 * requests the same window again.
 */
final class TrashPageErrorConsumer<T> implements Consumer<Throwable> {
    final TrashCanPresenter presenter;
    final boolean reset;

    TrashPageErrorConsumer(TrashCanPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public final void accept(Throwable e) {
        PushHelper.collectException(e);
        // Example: if the load had moved page from 2 to 3, this puts it back to 2.
        TrashCanPresenter.setPage(presenter, TrashCanPresenter.getPage(presenter) - 1);
        // endReached is left unchanged, so a retry is still possible.
        TrashCanPresenter.setLoading(presenter, false);
        // A failed reset load clears the list so stale rows are not shown.
        if (this.reset) {
            TrashCanPresenter.getView(presenter).clearList();
        }

        TrashCanPresenter.getView(presenter).finishLoading();
        TrashCanPresenter.getView(presenter).showToast(R.string.load_page_failed);
    }
}
