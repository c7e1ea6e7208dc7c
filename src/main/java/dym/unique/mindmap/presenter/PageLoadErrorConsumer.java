/*
 * Handles a failed page load for the storage list: the error is reported and the paging state is
 * undone before the view is updated.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

final class PageLoadErrorConsumer<T> implements Consumer<Throwable> {
    final StorageAreaPresenter presenter;
    final boolean reset;

    PageLoadErrorConsumer(StorageAreaPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public final void accept(Throwable error) {
        PushHelper.reportCrash(error);
        // The page counter goes back by one so the failed page is requested again; if page 4
        // fails, the counter is left at 3.
        StorageAreaPresenter.setPage(this.presenter, (StorageAreaPresenter.getPage(this.presenter) - 1));
        StorageAreaPresenter.setLoading(this.presenter, false);
        // Only when the flag is true, as for the load after a RefreshEvent, is the view's list
        // cleared.
        if (reset) {
            StorageAreaPresenter.getView(this.presenter).clearItems();
        }
        StorageAreaPresenter.getView(this.presenter).finishLoading();
        StorageAreaPresenter.getView(this.presenter).showToast(R.string.load_page_failed);
    }
}
