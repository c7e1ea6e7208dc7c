/*
 * Copies mind map trees and walks them. copyTree rebuilds a node and all its descendants
 * recursively and duplicates each node's image file. walk visits nodes breadth-first using a
 * per-thread queue. walkBottomUp runs walk to fill a per-thread stack, then pops it so descendants
 * come before ancestors. Both containers are empty again when a traversal finishes normally, which
 * is what makes reusing them safe on the next call.
 */
package dym.unique.mindmap.util;

import android.text.TextUtils;

import dym.unique.mindmap.model2.MindNode;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TreeNodes {
    public static final TreeNodes INSTANCE = new TreeNodes();
    private static final NodeQueueHolder localQueue = new NodeQueueHolder();
    private static final NodeStackHolder localStack = new NodeStackHolder();

    private TreeNodes() {
    }

    public static final MindNode copyTree(String subDirPathName, MindNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // Copies message, color, complete and bold; folded is not carried over, and the image is
        // handled below.
        MindNode copy = new MindNode(node.message, node.color, node.complete, node.bold);
        if (!TextUtils.isEmpty(subDirPathName) && !TextUtils.isEmpty(node.image)) {
            Intrinsics.checkNotNull(subDirPathName);
            // Source and target are the same subdirectory, so the picture is duplicated next to
            // the original under a new unique name. If the copy fails, the new node has no image.
            File file = ImageFiles.copyImage(subDirPathName, subDirPathName, node.image);
            if (file != null) {
                copy.image = file.getName();
            }
        }
        Iterator<MindNode> it = node.children.iterator();
        while (it.hasNext()) {
            MindNode childNode = it.next();
            Intrinsics.checkNotNullExpressionValue(childNode, "childNode");
            // The recursion is as deep as the tree, one call per level.
            copy.addChild(copyTree(subDirPathName, childNode));
        }
        return copy;
    }

    /**
     * If skipFolded is true, the children of folded nodes are skipped, but the folded nodes themselves are
     * still visited. The queue is shared per thread, so forEach must not start another traversal
     * on the same thread.
     */
    public static final void walk(MindNode node, boolean skipFolded, Function1<? super MindNode, Unit> forEach) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(forEach, "forEach");
        Queue<MindNode> queue = localQueue.get();
        if (queue != null) {
            Intrinsics.checkNotNullExpressionValue(queue, "mLocalQueue.get() ?: return");
            queue.add(node);
            while (!queue.isEmpty()) {
                MindNode child = queue.poll();
                // Equivalent to !folded || !skipFolded.
                if (!child.folded || (child.folded && !skipFolded)) {
                    List<MindNode> list = child.children;
                    Intrinsics.checkNotNullExpressionValue(list, "child.children");
                    queue.addAll(list);
                }
                Intrinsics.checkNotNullExpressionValue(child, "child");
                // Children are queued before forEach runs. For root A with children B and C, where
                // B has a child D, the visit order is A, B, C, D.
                forEach.invoke(child);
            }
        }
    }

    // Visits the nodes in the reverse of breadth-first order.
    public static final void walkBottomUp(MindNode node, boolean skipFolded, Function1<? super MindNode, Unit> forEach) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(forEach, "forEach");
        Stack<MindNode> stack = localStack.get();
        if (stack != null) {
            Intrinsics.checkNotNullExpressionValue(stack, "mLocalStack.get() ?: return");
            // For that same tree, walk pushes A, B, C, D and the pops give D, C, B, A. forEach
            // runs only after walk has finished, but a nested walkBottomUp on this thread would
            // share this stack.
            walk(node, skipFolded, new NodeCollector(stack));
            while (!stack.isEmpty()) {
                MindNode pop = stack.pop();
                Intrinsics.checkNotNullExpressionValue(pop, "stack.pop()");
                forEach.invoke(pop);
            }
        }
    }
}
