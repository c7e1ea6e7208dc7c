package dym.unique.mindmap.presenter;

import f.e.a.a_2;
import f.e.b.k;

final class RunnableAction implements Runnable {
    private final a_2 action;

    RunnableAction(a_2 function) {
        this.action = function;
    }

    @Override
    public final void run() {
        // Runs the wrapped action and discards its result.
        k.a(this.action.b(), "invoke(...)");
    }
}
