/*
 * Handles a failed data-file load: the error is reported, a failure toast is shown, and then the
 * view is closed, so the toast is issued before the screen goes away.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer<T> implements Consumer<Throwable> {
    final DataFileActionsPresenter presenter;

    LoadErrorConsumer(DataFileActionsPresenter dataFileActionsPresenter) {
        this.presenter = dataFileActionsPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        PushHelper.reportCrash(error);
        DataFileActionsPresenter.getView(this.presenter).showToast(R.string.data_files_failed);
        DataFileActionsPresenter.getView(this.presenter).close();
    }
}
