package dym.unique.mindmap.util;

import dym.unique.mindmap.model2.MindNode;

import java.util.Stack;

/**
 * Records each visited node on the stack, so that forEachDepthFirst can pop the nodes in reverse
 * visit order.
 */
final class NodeCollector extends f.e.b.l implements f.e.a.l {
    final Stack stack;

    NodeCollector(Stack stack) {
        super(1);
        this.stack = stack;
    }

    @Override
    public Object a(Object obj) {
        push((MindNode) obj);
        return f.n.a;
    }

    public final void push(MindNode it) {
        f.e.b.k.b(it, "it");
        stack.add(it);
    }
}
