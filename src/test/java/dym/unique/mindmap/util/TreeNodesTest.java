/*
 * Builds the tree A(B(D), C) and records the order in which TreeNodes.walk and walkBottomUp visit
 * it through a Kotlin lambda, both with folded children skipped and without.
 */
package dym.unique.mindmap.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import dym.unique.mindmap.model2.MindNode;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeNodesTest {
    private final List<String> order = new ArrayList<>();

    /**
     * The same order list is cleared and returned on every call, so each result must be compared
     * before the next walk.
     */
    private List<String> walk(MindNode root, boolean skipFolded, boolean bottomUp) {
        order.clear();
        if (bottomUp) {
            TreeNodes.walkBottomUp(root, skipFolded, n -> { order.add(n.message); return Unit.INSTANCE; });
        } else {
            TreeNodes.walk(root, skipFolded, n -> { order.add(n.message); return Unit.INSTANCE; });
        }
        return order;
    }

    @Test
    public void walkGoesParentsFirstAndWalkBottomUpChildrenFirstAndFoldedChildrenAreSkipped() {
        MindNode a = new MindNode("A"), b = new MindNode("B"), c = new MindNode("C"), d = new MindNode("D");
        a.addChild(b);
        a.addChild(c);
        b.addChild(d);
        assertEquals(asList("A", "B", "C", "D"), walk(a, true, false));
        // Bottom-up is the exact reverse of top-down here: D, C, B, A.
        assertEquals(asList("D", "C", "B", "A"), walk(a, true, true));
        b.folded = true;
        // With B folded and skipFolded true, D is dropped but B itself is still visited.
        assertEquals(asList("A", "B", "C"), walk(a, true, false));
        assertEquals(asList("A", "B", "C", "D"), walk(a, false, false));
    }
}
