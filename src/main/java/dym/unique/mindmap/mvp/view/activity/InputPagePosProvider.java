package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.dialog.MessageInputPage;

import f.e.a.a_2;
import f.e.b.l;

// Lazily creates the input page for the position setting screen
final class InputPagePosProvider extends l<MessageInputPage> implements a_2<MessageInputPage> {
    final InputPagePosSettingActivity activity;

    InputPagePosProvider(InputPagePosSettingActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Builds a new page on every call, handing it an OffsetSetterFunction that wraps the
     * activity's presenter.
     */
    @Override
    public final MessageInputPage b() {
        return new MessageInputPage(this.activity, new OffsetSetterFunction(InputPagePosSettingActivity.getPresenter(this.activity)));
    }
}
