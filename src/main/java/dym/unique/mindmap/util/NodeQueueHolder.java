/*
 * Gives each thread its own reusable queue for TreeNodes.walk, created on the first get.
 */
package dym.unique.mindmap.util;

import dym.unique.mindmap.model2.MindNode;

import java.util.LinkedList;
import java.util.Queue;

public final class NodeQueueHolder extends ThreadLocal<Queue<MindNode>> {
    NodeQueueHolder() {
    }

    @Override
    protected Queue<MindNode> initialValue() {
        return new LinkedList();
    }
}
