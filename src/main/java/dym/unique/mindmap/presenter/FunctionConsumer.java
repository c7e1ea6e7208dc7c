package dym.unique.mindmap.presenter;

import e.a.d.d_2;

import f.e.a.l;

final class FunctionConsumer implements d_2 {
    private final l function;

    FunctionConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.a(obj);
    }
}
