package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of loadPage. It reports the throwable and undoes the page increment, so the same page
 * is requested again.
 */
final class PageLoadErrorConsumer<T> implements Consumer<Throwable> {
    final RecentFilesPresenter presenter;
    final boolean loadMore;

    PageLoadErrorConsumer(RecentFilesPresenter recentFilesPresenter, boolean z) {
        this.presenter = recentFilesPresenter;
        this.loadMore = z;
    }

    @Override
    public final void accept(Throwable th) {
        PushHelper.reportCrash(th);
        RecentFilesPresenter.setPage(this.presenter, (RecentFilesPresenter.getPage(this.presenter) - 1));
        RecentFilesPresenter.setLoading(this.presenter, false);
        // Only when the flag is true, as for the load after a RefreshEvent, are the view's nodes
        // refreshed.
        if (loadMore) {
            RecentFilesPresenter.getView(this.presenter).refreshNodes();
        }
        RecentFilesPresenter.getView(this.presenter).finishLoading();
        RecentFilesPresenter.getView(this.presenter).showToast(2131492963);
    }
}
