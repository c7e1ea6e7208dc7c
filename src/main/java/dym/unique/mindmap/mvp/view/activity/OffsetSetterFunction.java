/*
 * Wraps InputPagePosPresenter.setOffset as a Kotlin one-argument function, so code that expects a
 * Function1 can push float offsets straight into that presenter, which this reference holds as its
 * receiver.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.presenter.InputPagePosPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OffsetSetterFunction extends FunctionReferenceImpl implements Function1 {

    OffsetSetterFunction(InputPagePosPresenter inputPagePosPresenter) {
        super(1, inputPagePosPresenter, InputPagePosPresenter.class, "setOffset", "setOffset(F)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // The generic entry point gets a boxed Number, unboxes it to float, and returns Unit
        // because Function1 must return a value.
        this.invoke(((Number) object).floatValue());
        return Unit.INSTANCE;
    }

    /**
     * Typed path with no boxing; it calls setOffset on the presenter passed to the constructor.
     */
    public final void invoke(float offset) {
        ((InputPagePosPresenter) this.receiver).setOffset(offset);
    }
}
