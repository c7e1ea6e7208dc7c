/*
 * Singleton Function1 that forwards a Throwable to PushHelper.collectException; wrapped in
 * ConsumerAdapter, it serves as the error handler of the delay timers.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

final class ErrorCollector extends FunctionReferenceImpl implements Function1 {
    public static final ErrorCollector INSTANCE = new ErrorCollector();

    ErrorCollector() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    public final void collect(Throwable e) {
        PushHelper.collectException(e);
    }

    @Override
    public Object invoke(Object o) {
        // Unit is returned only because Function1 must yield a value.
        collect((Throwable) o);
        return Unit.INSTANCE;
    }
}
