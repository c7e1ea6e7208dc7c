package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of loadList: reports the error and undoes the page increment so the next loadList
 * requests the same window again.
 */
final class LoadErrorConsumer2<T> implements Consumer<Throwable> {
    final DataFilesPagePresenter presenter;
    final boolean reset;

    LoadErrorConsumer2(DataFilesPagePresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public final void accept(Throwable e) {
        PushHelper.collectException(e);
        DataFilesPagePresenter.setPage(presenter, DataFilesPagePresenter.getPage(presenter) - 1);
        // endReached is left unchanged, so a retry is still possible.
        DataFilesPagePresenter.setLoading(presenter, false);
        // A failed reset load clears the list so stale rows are not shown.
        if (this.reset) {
            DataFilesPagePresenter.getView(presenter).clearList();
        }

        DataFilesPagePresenter.getView(presenter).finishLoading();
        DataFilesPagePresenter.getView(presenter).showToast(2131492963);
    }
}
