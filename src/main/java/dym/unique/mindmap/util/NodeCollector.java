package dym.unique.mindmap.util;

import dym.unique.mindmap.model2.MindNode;

import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Records each visited node on the stack, so that walkBottomUp can pop the nodes in reverse
 * visit order.
 */
final class NodeCollector extends Lambda implements Function1 {
    final Stack stack;

    NodeCollector(Stack stack) {
        super(1);
        this.stack = stack;
    }

    @Override
    public Object invoke(Object obj) {
        push((MindNode) obj);
        return Unit.INSTANCE;
    }

    public final void push(MindNode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        stack.add(it);
    }
}
