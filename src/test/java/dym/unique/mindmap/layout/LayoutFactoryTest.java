/*
 * Runs, under Robolectric and once for each map type 0 to 3, a six-node tree through MindMapView.
 * setUp builds a tree in which b is folded and a has an image, hands it to the view and drains the
 * main looper. The first test checks that the shown nodes have a size and do not overlap, and
 * draws the view. It then builds the same layer again with LayoutFactory and taps the centre of
 * every button that layer reports. Each tap must make the Recorder listener log exactly that
 * button type and node. The second test subscribes to exportBitmap and checks that every shown
 * node's box lies inside the bitmap.
 */
package dym.unique.mindmap.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.edit.actions.MindMapLayer;
import dym.unique.mindmap.edit.shape.ButtonShape;
import dym.unique.mindmap.edit.shape.Shape;
import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.widget.view.MindMapView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each map type (0 to 3) lays out a small tree in the editor view, draws it, answers taps on the
 * text, +, x, fold and image buttons of the node under the finger, and exports the whole tree.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutFactoryTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "type {0}")
    public static Collection<Object[]> types() {
        // Each row is one constructor argument: the runner makes one test instance per type and
        // names it "type N".
        return Arrays.asList(new Object[][]{{0}, {1}, {2}, {3}});
    }

    private final int type;
    private MindMapView view;
    private MindNode root, a, a1, b, b1, c;
    /**
     * Recorder fills this with one "ButtonType message" entry per listener call, or a plain word
     * for blank, long, double and editing taps. It is cleared before each tap, so an assertion
     * sees only that tap's calls.
     */
    private final List<String> taps = new ArrayList<>();

    public LayoutFactoryTest(int type) {
        this.type = type;
    }

    @Before
    public void setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so setTree and
        // exportBitmap finish before the asserts. tearDown resets these hooks so that other tests
        // get the normal schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        view = new MindMapView(activity, null);
        activity.setContentView(view);
        view.setOnNodePressListener(new Recorder());
        root = new MindNode("本周的工作计划与安排");
        a = child(root, "整理上周的会议记录");
        a.image = "a.png";
        a1 = child(a, "补全每项议题的结论");
        b = child(root, "准备月底的项目汇报");
        b1 = child(b, "收集各组的进度数据");
        // Because b is folded, its child b1 is left out of the shown nodes, and b is expected to
        // offer an unfold button in place of delete.
        b.folded = true;
        c = child(root, "预订下周出差的车票");
        view.setTree(root, type, null);
        // Runs any messages that setTree posted to the main looper before a test reads node
        // positions or sizes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static MindNode child(MindNode parent, String text) {
        MindNode node = new MindNode(text);
        parent.addChild(node);
        return node;
    }

    private static RectF box(MindNode n) {
        // Treats x as the left edge and y as the vertical centre. For example, x 10, y 50, width
        // 80 and height 20 give the rect from (10, 40) to (90, 60).
        return new RectF(n.x, n.y - n.height / 2, n.x + n.width, n.y + n.height / 2);
    }

    // Texts are long enough that even the one-pixel-per-letter test fonts keep them clear of the
    // round buttons at the node ends.
    @Test
    public void laysOutDrawsAndHitsEveryButtonOfTheTappedNode() throws Exception {
        List<MindNode> shown = Arrays.asList(root, a, a1, b, c);
        for (MindNode n : shown) {
            assertTrue(n.message, n.width > 0 && n.height > 0);
            for (MindNode m : shown) {
                // RectF.intersects is true only for an overlap of positive area, so boxes that
                // merely touch edge to edge still pass.
                assertTrue(n.message + "/" + m.message, n == m || !RectF.intersects(box(n), box(m)));
            }
        }
        // Draws to an off-screen bitmap the size of the view; nothing is asserted, so this only
        // checks that drawing does not throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));

        // The same layout, built again, hands out the buttons the view hit-tests.
        MindMapLayer layer = (MindMapLayer) LayoutFactory.createLayout(type, view, root);
        // The layer is laid out with the view's own width and height, so its button areas share
        // the coordinates the view hit-tests.
        layer.layout(false, view.getWidth(), view.getHeight());
        Set<String> found = new HashSet<>();
        // Reflection with setAccessible reads each button's display area, so the method can be
        // called even if it is not public.
        Method area = Shape.class.getDeclaredMethod("getDisplayArea");
        area.setAccessible(true);
        for (ButtonShape button : MindMapLayer.getButtons(layer)) {
            String expected = button.getButtonType() + " " + button.getTapNode().message;
            found.add(expected);
            RectF r = (RectF) area.invoke(button);
            taps.clear();
            // Tapping the centre of the area must give exactly one listener call, naming the same
            // button type and node. Recorder takes the node from getFocusNode, so the tap must
            // also focus that node.
            tap(r.centerX(), r.centerY());
            assertEquals(Arrays.asList(expected), taps);
        }
        // Expects text and + buttons on every shown node, unfold on the folded b, delete on the
        // other nodes except root, and an image button only on a. That makes 5 × 3 − 1 + 1 = 15
        // entries, and comparing sets also fails on any extra button.
        Set<String> expected = new HashSet<>();
        for (MindNode n : shown) {
            expected.add(ButtonType.TYPE_MSG + " " + n.message);
            expected.add(ButtonType.TYPE_ADD + " " + n.message);
            expected.add((n.folded ? ButtonType.TYPE_UNFOLD : ButtonType.TYPE_DELETE) + " " + n.message);
        }
        expected.remove(ButtonType.TYPE_DELETE + " " + root.message);
        expected.add(ButtonType.TYPE_IMG + " " + a.message);
        assertEquals(expected, found);

        taps.clear();
        // A point 2 px in from the top-right corner must hit no node in any of the four layouts,
        // and is reported as a blank tap.
        tap(view.getWidth() - 2, 2);
        assertEquals(Arrays.asList("blank"), taps);
    }

    @Test
    public void exportBitmapHoldsTheWholeTree() {
        List<RectF> boxes = new ArrayList<>();
        Bitmap[] out = new Bitmap[1];
        // With trampoline schedulers the subscriber runs before subscribe returns, so out[0] is
        // already set at the assert below.
        view.exportBitmap().subscribe(bitmap -> {
            out[0] = bitmap;
            // The boxes are read inside the subscriber, so they use the node coordinates as they
            // stand when the bitmap is delivered.
            for (MindNode n : Arrays.asList(root, a, a1, b, c)) {
                boxes.add(box(n));
            }
        });
        assertNotNull(out[0]);
        // The page is one pixel larger on every side, so a box whose edge falls on the bitmap's
        // border still counts as inside.
        RectF page = new RectF(-1, -1, out[0].getWidth() + 1, out[0].getHeight() + 1);
        for (RectF r : boxes) {
            assertTrue(r + " in " + page, page.contains(r));
        }
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 20 ms apart, make a single tap; both events share
        // the down time t.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the looper clock on by a second, so messages the view posts with a delay of up to
        // a second run before the taps are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Turns each listener callback into a string in taps. The button callbacks name the view's
     * focus node, so they need a focus node to be set when they are called.
     */
    private final class Recorder implements MindMapView.OnNodePressListener {
        private void hit(ButtonType type) {
            taps.add(type + " " + view.getFocusNode().message);
        }

        public void onNodeUnfold() { hit(ButtonType.TYPE_UNFOLD); }
        public void onNodeLongPress() { taps.add("long"); }
        public void onNodeAdd() { hit(ButtonType.TYPE_ADD); }
        public void onNodeImage() { hit(ButtonType.TYPE_IMG); }
        public void onNodeMessage() { hit(ButtonType.TYPE_MSG); }
        public void onNodeDelete() { hit(ButtonType.TYPE_DELETE); }
        public void onBlankTap() { taps.add("blank"); }
        public void onNodeDoubleTap() { taps.add("double"); }
        public void onEditingTap() { taps.add("editing"); }
    }

    /** The editor view needs an RxAppCompatActivity to bind its work to. */
    public static class Host extends RxAppCompatActivity {
    }
}
