/*
 * Gives each thread its own reusable stack for TreeNodes.walkBottomUp, created on the first get.
 */
package dym.unique.mindmap.util;

import dym.unique.mindmap.model2.MindNode;

import java.util.Stack;

public final class NodeStackHolder extends ThreadLocal<Stack<MindNode>> {
    NodeStackHolder() {
    }

    @Override
    protected Stack<MindNode> initialValue() {
        return new Stack<>();
    }
}
