/*
 * Kotlin no-argument callback that SearchPresenter wraps in a Runnable. invoke asks the
 * presenter's view to show the keyboard and then returns Unit, as Function0 requires.
 */
package dym.unique.mindmap.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Runs from scheduleShowKeyboard's delayed post. It only shows the keyboard.
 */
final class ShowKeyboardAction extends Lambda implements Function0 {
    final SearchPresenter presenter;

    ShowKeyboardAction(SearchPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    public final void showKeyboard() {
        SearchPresenter.getView(this.presenter).showKeyboard();
    }

    @Override
    public Object invoke() {
        showKeyboard();
        return Unit.INSTANCE;
    }
}
