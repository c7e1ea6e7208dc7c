/*
 * Builds, on each invoke, a MessageInputPage for InputPagePosSettingActivity whose offset callback
 * feeds the activity's presenter.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.dialog.MessageInputPage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the input page for the position setting screen
final class InputPagePosProvider extends Lambda<MessageInputPage> implements Function0<MessageInputPage> {
    final InputPagePosSettingActivity activity;

    InputPagePosProvider(InputPagePosSettingActivity activity) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final MessageInputPage invoke() {
        // A new page is built on every call; any caching is left to the caller.
        return new MessageInputPage(this.activity, new OffsetSetterFunction(InputPagePosSettingActivity.getPresenter(this.activity)));
    }
}
