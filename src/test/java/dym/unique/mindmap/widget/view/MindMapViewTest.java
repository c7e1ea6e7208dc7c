package dym.unique.mindmap.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.model2.MindNode;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Copy or cut a subtree, then paste it under another node.
 */
@RunWith(RobolectricTestRunner.class)
public class MindMapViewTest {
    private MindMapView view;
    private MindNode root, a, b;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        view = new MindMapView(activity, null);
        activity.setContentView(view);
        root = new MindNode("根");
        a = new MindNode("甲");
        b = new MindNode("乙");
        root.addChild(a);
        root.addChild(b);
        a.addChild(new MindNode("甲一"));
        view.setTree(root, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void paste(boolean cut) {
        view.setEditingNode(a, cut);
        assertTrue(a.editing && a.children.get(0).editing);
        assertEquals(cut, view.isPushMode());
        view.commitEdit(b);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.hasEditingNode());
        MindNode copy = b.children.get(0);
        assertNotSame(a, copy);
        assertSame(b, copy.parent);
        assertEquals("甲一", copy.children.get(0).message);
        assertFalse(copy.editing);
        // Laid out again: the pasted subtree grows right of its new parent.
        assertTrue(copy.x > b.x + b.width);
    }

    @Test
    public void cutAndPasteMovesTheSubtree() {
        paste(true);
        assertEquals(1, root.children.size());
        assertSame(b, root.children.get(0));
    }

    @Test
    public void copyAndPasteKeepsTheOriginal() {
        paste(false);
        assertEquals(2, root.children.size());
        assertFalse(a.editing || a.children.get(0).editing);
    }

    /** The editor view needs an RxAppCompatActivity to bind its work to. */
    public static class Host extends RxAppCompatActivity {
    }
}
