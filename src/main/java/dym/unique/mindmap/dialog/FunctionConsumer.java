/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes the value to the function and
 * throws IllegalStateException if the function returns null.
 */
package dym.unique.mindmap.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
