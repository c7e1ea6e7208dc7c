/*
 * Singleton Kotlin function object that forwards a Throwable to PushHelper.collectException. It
 * can be used wherever a Function1 is expected, for example wrapped in FunctionConsumer.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.push.PushHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

// Function reference to PushHelper.collectException
final class ExceptionCollector extends FunctionReferenceImpl implements Function1 {
    public static final ExceptionCollector INSTANCE = new ExceptionCollector();

    ExceptionCollector() {
        // The arity of 1, the owner class and the JVM signature string describe the referenced
        // static method; invoke does not use them.
        super(1, PushHelper.class, "collectException", "collectException(Ljava/lang/Throwable;)V", 0);
    }

    public final void collectException(Throwable throwable) {
        PushHelper.collectException(throwable);
    }

    @Override
    public Object invoke(Object throwable) {
        // A non-Throwable argument fails the cast with a ClassCastException; Unit is returned
        // because Function1 must return a value.
        collectException((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
