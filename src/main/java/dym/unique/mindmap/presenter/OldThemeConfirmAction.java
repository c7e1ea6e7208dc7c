/*
 * Kotlin no-argument callback that asks MainPresenter to show its old-theme confirmation. invoke
 * does this and then returns Unit as Function0 needs.
 */
package dym.unique.mindmap.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class OldThemeConfirmAction extends Lambda implements Function0 {
    final MainPresenter owner;

    OldThemeConfirmAction(MainPresenter mainPresenter) {
        // Arity 0 for Lambda, to match Function0.
        super(0);
        this.owner = mainPresenter;
    }

    @Override
    public Object invoke() {
        showConfirm();
        return Unit.INSTANCE;
    }

    public final void showConfirm() {
        this.owner.showOldThemeConfirm();
    }
}
