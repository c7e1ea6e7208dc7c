package dym.unique.mindmap.presenter;

import e.a.d.d_2;

final class TimerConsumer<T> implements d_2<Long> {
    final DelayedLoadAction action;

    TimerConsumer(DelayedLoadAction delayedLoadAction) {
        this.action = delayedLoadAction;
    }

    @Override
    public final void accept(Long l) {
        DataFileActionsPresenter.getView(this.action.presenter).showItems();
        DataFileActionsPresenter.getView(this.action.presenter).clearItems();
    }
}
