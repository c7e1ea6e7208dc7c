package dym.unique.mindmap.presenter;

import e.a.d.d_2;

import f.e.a.l;
import f.e.b.k;

/**
 * Lets an l function be used where a d_2 consumer is expected; the function's result is otherwise
 * dropped.
 */
final class ConsumerAdapter implements d_2 {
    private final l function;

    ConsumerAdapter(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        k.a(this.function.a(obj), "invoke(...)");
    }
}
