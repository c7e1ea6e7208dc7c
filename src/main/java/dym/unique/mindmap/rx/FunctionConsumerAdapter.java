/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer so it can serve as an Rx error
 * handler.
 */
package dym.unique.mindmap.rx;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumerAdapter implements Consumer {
    private final Function1 function;

    FunctionConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's result is only null-checked and then discarded; a null return throws with
        // the message "invoke(...)".
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
