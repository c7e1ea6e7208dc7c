/*
 * When the timer emits, hides the data-file view's progress and shows its list; the emitted value
 * itself is ignored.
 */
package dym.unique.mindmap.presenter;

import io.reactivex.functions.Consumer;

final class TimerConsumer<T> implements Consumer<Long> {
    final DelayedLoadAction action;

    TimerConsumer(DelayedLoadAction delayedLoadAction) {
        this.action = delayedLoadAction;
    }

    @Override
    public final void accept(Long l) {
        DataFileActionsPresenter.getView(this.action.presenter).hideProgress();
        DataFileActionsPresenter.getView(this.action.presenter).showList();
    }
}
