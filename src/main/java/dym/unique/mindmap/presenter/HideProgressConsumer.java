package dym.unique.mindmap.presenter;

import e.a.d.d_2;

/**
 * Runs once the minimum-display delay ends and shows the items again.
 */
final class HideProgressConsumer<T> implements d_2<Long> {
    final DelayedProgressHideAction action;

    HideProgressConsumer(DelayedProgressHideAction action) {
        this.action = action;
    }

    @Override
    public final void accept(Long tick) {
        DataFileActionsPresenter.getView(this.action.owner).showItems();
    }
}
