/*
 * Exposes crash reporting to PushHelper as one shared Function1 instance that takes a Throwable,
 * so it can be passed wherever a function value is expected.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

final class ErrorReporter extends FunctionReferenceImpl implements Function1 {
    public static final ErrorReporter instance = new ErrorReporter();

    ErrorReporter() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    public final void reportError(Throwable error) {
        PushHelper.reportCrash(error);
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a Throwable, or the cast throws.
        this.reportError((Throwable) object);
        return Unit.INSTANCE;
    }

}
