package dym.unique.mindmap.util;

import android.text.TextUtils;

import dym.unique.mindmap.model2.MindNode;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

public final class TreeNodes {
    public static final TreeNodes INSTANCE = new TreeNodes();
    private static final NodeQueueHolder localQueue = new NodeQueueHolder();
    private static final NodeStackHolder localStack = new NodeStackHolder();

    private TreeNodes() {
    }

    /**
     * Deep copy of message, color, complete and bold, recursing into every child. The image is
     * copied to a new file in the same subdirectory only if subDirPathName and image are both
     * non-empty and the copy succeeds.
     */
    public static final MindNode copyTree(String subDirPathName, MindNode node) {
        f.e.b.k.b(node, "node");
        MindNode copy = new MindNode(node.message, node.color, node.complete, node.bold);
        if (!TextUtils.isEmpty(subDirPathName) && !TextUtils.isEmpty(node.image)) {
            f.e.b.k.a((Object) subDirPathName);
            File file = ImageFiles.moveImage(subDirPathName, subDirPathName, node.image);
            if (file != null) {
                copy.image = file.getName();
            }
        }
        Iterator<MindNode> it = node.children.iterator();
        while (it.hasNext()) {
            MindNode childNode = it.next();
            f.e.b.k.a(childNode, "childNode");
            copy.addChild(copyTree(subDirPathName, childNode));
        }
        return copy;
    }

    /**
     * If z is true, the children of folded nodes are skipped, but the folded nodes themselves are
     * still visited. The queue is shared per thread, so forEach must not start another traversal
     * on the same thread.
     */
    public static final void forEachBreadthFirst(MindNode node, boolean z, f.e.a.l<? super MindNode, f.n> forEach) {
        f.e.b.k.b(node, "node");
        f.e.b.k.b(forEach, "forEach");
        Queue<MindNode> queue = localQueue.get();
        if (queue != null) {
            f.e.b.k.a(queue, "mLocalQueue.get() ?: return");
            queue.add(node);
            while (!queue.isEmpty()) {
                MindNode child = queue.poll();
                // Equivalent to !folded || !z.
                if (!child.folded || (child.folded && !z)) {
                    List<MindNode> list = child.children;
                    f.e.b.k.a(list, "child.children");
                    queue.addAll(list);
                }
                f.e.b.k.a(child, "child");
                forEach.a(child);
            }
        }
    }

    // Visits the nodes in the reverse of breadth-first order.
    public static final void forEachDepthFirst(MindNode node, boolean z, f.e.a.l<? super MindNode, f.n> forEach) {
        f.e.b.k.b(node, "node");
        f.e.b.k.b(forEach, "forEach");
        // For example, a root A with children B and C is visited A, B, C breadth-first, so this
        // yields C, B, A, with every child before its parent. The stack is shared per thread.
        Stack<MindNode> stack = localStack.get();
        if (stack != null) {
            f.e.b.k.a(stack, "mLocalStack.get() ?: return");
            forEachBreadthFirst(node, z, new NodeCollector(stack));
            while (!stack.isEmpty()) {
                Object pop = stack.pop();
                f.e.b.k.a(pop, "stack.pop()");
                ((f.e.a.l) forEach).a(pop);
            }
        }
    }
}
