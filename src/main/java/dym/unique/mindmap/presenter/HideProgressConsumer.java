package dym.unique.mindmap.presenter;

import io.reactivex.functions.Consumer;

/**
 * Runs once the minimum-display delay ends and hides the progress.
 */
final class HideProgressConsumer<T> implements Consumer<Long> {
    final DelayedProgressHideAction action;

    HideProgressConsumer(DelayedProgressHideAction action) {
        this.action = action;
    }

    @Override
    public final void accept(Long tick) {
        DataFileActionsPresenter.getView(this.action.owner).hideProgress();
    }
}
