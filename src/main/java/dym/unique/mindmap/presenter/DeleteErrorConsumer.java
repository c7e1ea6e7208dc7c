/*
 * Handles a failed file deletion by sending the throwable to PushHelper.collectException and then
 * having the presenter's view show a failure toast and hide its progress indicator, so the screen
 * does not stay in progress.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

/**
 * Error path of the pipeline in deleteFiles: reports the error, shows a toast and hides the
 * progress itself.
 */
final class DeleteErrorConsumer<T> implements Consumer<Throwable> {
    final DataFileActionsPresenter presenter;

    DeleteErrorConsumer(DataFileActionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable e) {
        // Reporting runs before any view call.
        PushHelper.collectException(e);
        DataFileActionsPresenter.getView(this.presenter).showToast(R.string.data_files_failed);
        DataFileActionsPresenter.getView(this.presenter).hideProgress();
    }
}
