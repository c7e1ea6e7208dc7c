/*
 * Wraps PushHelper.collectException as a one-argument Kotlin function object so it can be passed
 * wherever a Function1 is expected. INSTANCE is the shared copy.
 */
package dym.unique.mindmap.dialog;

import dym.unique.mindmap.push.PushHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PushHelper.collectException.
final class CollectExceptionFunction extends FunctionReferenceImpl implements Function1 {
    public static final CollectExceptionFunction INSTANCE = new CollectExceptionFunction();

    CollectExceptionFunction() {
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or the cast throws ClassCastException. The result is
        // always Unit.
        collectException((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void collectException(Throwable th) {
        PushHelper.collectException(th);
    }
}
