/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, dropping the function's return value, so
 * function objects such as ExceptionCollector can be passed where a Consumer is required.
 */
package dym.unique.mindmap.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
