/*
 * Wraps PushHelper.collectException as a one-argument Kotlin function so that RxJava error paths
 * can hand it a Throwable. invoke casts and forwards its argument, then returns Unit because a
 * Kotlin function with no result must still return a value.
 */
package dym.unique.mindmap.rx;

import dym.unique.mindmap.push.PushHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to PushHelper.collectException, used as the error handler for activity
 * subscriptions. One shared INSTANCE.
 */
final class ActivityExceptionCollectorFunction extends FunctionReferenceImpl implements Function1 {
    public static final ActivityExceptionCollectorFunction INSTANCE = new ActivityExceptionCollectorFunction();

    ActivityExceptionCollectorFunction() {
        // Arity 1, the owner class, the method name and its JVM descriptor, which takes one
        // Throwable and returns void.
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable; anything else throws ClassCastException.
        collect((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void collect(Throwable th) {
        PushHelper.collectException(th);
    }
}
