/*
 * Exposes PushHelper.collectException as a one-argument Kotlin function for fragment error paths.
 * invoke casts its argument to Throwable, so any other type throws ClassCastException, then
 * forwards it and returns Unit.
 */
package dym.unique.mindmap.rx;

import dym.unique.mindmap.push.PushHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Same error forwarding to PushHelper.collectException, kept as a separate singleton for fragment
 * subscriptions.
 */
final class FragmentExceptionCollectorFunction extends FunctionReferenceImpl implements Function1 {
    public static final FragmentExceptionCollectorFunction INSTANCE = new FragmentExceptionCollectorFunction();

    FragmentExceptionCollectorFunction() {
        // Describes the referenced method: one parameter, a Throwable, returning void.
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        collect((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void collect(Throwable th) {
        PushHelper.collectException(th);
    }
}
