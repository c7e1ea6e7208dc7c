package dym.unique.mindmap.dialog;

import e.a.d.d_2;
import f.e.a.l;
import f.e.b.k;

/**
 * Adapts a one-argument function to the consumer interface. Each value is passed to the function,
 * and its result is not returned.
 */
final class FunctionConsumer implements d_2 {
    private final l function;

    FunctionConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        k.a(this.function.a(obj), "invoke(...)");
    }
}
