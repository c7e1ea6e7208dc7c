/*
 * Adapts a Kotlin Function0 to Runnable; run invokes it and throws IllegalStateException if the
 * function returns null.
 */
package dym.unique.mindmap.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class RunnableAction implements Runnable {
    private final Function0 action;

    RunnableAction(Function0 function) {
        this.action = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
