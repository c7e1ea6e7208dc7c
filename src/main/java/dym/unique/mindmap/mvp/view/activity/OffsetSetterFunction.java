package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.InputPagePosPresenter;

import f.e.a.l;
import f.e.b.j;
import f.n;

/**
 * Function wrapper that forwards one float argument to InputPagePosPresenter.setOffset.
 */
final class OffsetSetterFunction extends j implements l {

    OffsetSetterFunction(InputPagePosPresenter inputPagePosPresenter) {
        super(1, inputPagePosPresenter, InputPagePosPresenter.class, "setOffset", "setOffset(F)V", 0);
    }

    @Override
    public Object a(Object object) {
        // The argument must be a Number, or the cast throws. For example, the Integer 3 becomes
        // 3.0f.
        this.invoke(((Number) object).floatValue());
        return n.a;
    }

    public final void invoke(float offset) {
        ((InputPagePosPresenter) this.c).setOffset(offset);
    }
}
