package dym.unique.mindmap.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ReloadAction extends Lambda implements Function0 {
    final MainPresenter owner;

    ReloadAction(MainPresenter mainPresenter) {
        super(0);
        this.owner = mainPresenter;
    }

    @Override
    public Object invoke() {
        reload();
        return Unit.INSTANCE;
    }

    public final void reload() {
        this.owner.showOldThemeConfirm();
    }
}
