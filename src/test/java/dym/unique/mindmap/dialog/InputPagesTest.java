/*
 * Drives the input pages and the spotlight notice inside a FrameLayout on a plain
 * AppCompatActivity, showing and hiding them through a PageManager. The tests check what the
 * callbacks receive and what stays on screen. Each test acts on the view tree, calls settle before
 * reading it, and uses the container's child count to tell whether a page is still shown. JUnit
 * makes a new instance for each test, so every test gets a fresh PageManager and container.
 */
package dym.unique.mindmap.dialog;

import static dym.unique.mindmap.jobs.MainJobsTest.find;
import static dym.unique.mindmap.jobs.MainJobsTest.settle;
import static dym.unique.mindmap.jobs.MainJobsTest.string;
import static dym.unique.mindmap.jobs.MainJobsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.widget.view.NoticeLayout;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The input pages and the spotlight notice of the editor and the main screen, shown through a
 * PageManager as the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class InputPagesTest {
    private AppCompatActivity activity;
    private FrameLayout container;
    private final PageManager pages = new PageManager();

    @Before
    public void setUp() {
        // The shading test builds its spotlight from the container's width and height, which are 0
        // until the container has been laid out, so setUp must settle first.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        settle(500);
    }

    @Test
    public void addNodeCollectsTheTypedLinesUnderTheParent() {
        List<List<String>> added = new ArrayList<>();
        // The callback receives the list of typed lines, and added collects one list per call.
        pages.showPage(container, new AddNodeDialog(activity, "中心主题", added::add), true);
        settle(500);
        View root = container.getChildAt(0);
        assertEquals(activity.getString(R.string.create_node_hint, "中心主题"),
                ((TextView) root.findViewById(R.id.title_text)).getText().toString());
        RecyclerView rows = root.findViewById(R.id.action_list);

        // All rows blank: the page stays open.
        find(root, string(R.string.binding_done)).performClick();
        settle(500);
        assertEquals(1, container.getChildCount());

        ((EditText) rows.getChildAt(0).findViewById(R.id.edtMessage)).setText("分支一");
        find(root, string(R.string.binding_add_row)).performClick();
        settle(500);
        assertEquals(2, rows.getAdapter().getItemCount());
        // There are two rows and only the first is typed in. The result below holds just that
        // line, so blank rows are left out, and the page then closes.
        find(root, string(R.string.binding_done)).performClick();
        settle(500);
        assertEquals(List.of(List.of("分支一")), added);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void editThemeReportsThemeWithoutNewlinesAndRemark() {
        List<String> results = new ArrayList<>();
        pages.showPage(container, new EditThemeDialog(activity, "旧主题", "旧备注",
                (theme, remark) -> results.add(theme + "|" + remark)), true);
        settle(500);
        View root = container.getChildAt(0);
        // The theme field has id root and the remark field has id content, and the remark starts
        // with the old value.
        EditText theme = root.findViewById(R.id.root);
        assertEquals("旧备注", ((EditText) root.findViewById(R.id.content)).getText().toString());

        // A theme made only of a newline counts as empty once newlines are removed, so confirm
        // does not call back.
        theme.setText("\n");
        find(root, string(R.string.binding_confirm)).performClick();
        settle(500);
        assertTrue(results.isEmpty());

        theme.setText("新\n主题");
        find(root, string(R.string.binding_confirm)).performClick();
        settle(500);
        // Newlines are removed from the theme, and the untouched remark is passed through.
        assertEquals(List.of("新主题|旧备注"), results);
    }

    @Test
    public void positionPageIsDraggedOnlyWhileDockedAndReportsItsOffset() {
        List<Float> offsets = new ArrayList<>();
        MessageInputPage page = new MessageInputPage(activity, offset -> {
            offsets.add(offset);
            return Unit.INSTANCE;
        });
        pages.showPage(container, page, true);
        settle(500);
        View root = container.getChildAt(0);
        View shadow = root.findViewById(R.id.topPanel);
        View content = root.findViewById(R.id.ll_content);
        EditText input = root.findViewById(R.id.infoLayout);
        // bindingOf exposes the page's binding, and its positive and negative buttons carry these
        // ids.
        assertEquals(R.id.positive, MessageInputPage.bindingOf(page).positiveButton.getId());
        assertEquals(R.id.negative, MessageInputPage.bindingOf(page).negativeButton.getId());
        assertNotNull(shadowOf(container).getOnTouchListener()); // shown, it shields what lies below

        // Keyboard shown: the content docks above it and its shadow can be dragged.
        page.updatePosition(300);
        assertEquals(View.VISIBLE, shadow.getVisibility());
        assertEquals(string(R.string.hint_input_page_drag), input.getHint().toString());
        // Example: pressing at y 100 and moving to y 70 gives 70 minus 100, which is -30, for both
        // the translation and the reported offset.
        touch(shadow, MotionEvent.ACTION_DOWN, 10f, 100f);
        touch(shadow, MotionEvent.ACTION_MOVE, 10f, 70f);
        assertEquals(-30f, content.getTranslationY(), 0.01f);
        assertEquals(List.of(-30f), offsets);

        // Keyboard hidden: centred again, and dragging does nothing.
        page.applyPosition();
        assertEquals(View.GONE, shadow.getVisibility());
        assertEquals(string(R.string.hint_input_page_center), input.getHint().toString());
        // With the page centred, a move is ignored and no new offset arrives.
        touch(shadow, MotionEvent.ACTION_MOVE, 10f, 10f);
        assertEquals(1, offsets.size());

        // Hidden (the position screen pausing), it fades out and takes its shield with it.
        pages.hidePage(page);
        settle(500);
        assertEquals(0, container.getChildCount());
        assertNull(shadowOf(container).getOnTouchListener());
    }

    @Test
    public void noticeCallsBackOnlyForATapInsideTheSpotlight() {
        List<String> taps = new ArrayList<>();
        // The spotlight spans x 10 to 110 and y 10 to 60, so the tap at (50, 30) falls inside it.
        RectF spot = new RectF(10f, 10f, 110f, 60f);
        pages.showPage(container, new NoticeDialog(activity, "点这里新建导图", spot, 8f, () -> {
            taps.add("inside");
            return Unit.INSTANCE;
        }), true);
        settle(500);
        View root = container.getChildAt(0);
        assertTrue(root instanceof NoticeLayout);
        assertEquals("点这里新建导图", ((TextView) root.findViewById(R.id.message)).getText().toString());
        touch(root, MotionEvent.ACTION_DOWN, 50f, 30f);
        touch(root, MotionEvent.ACTION_UP, 50f, 30f);
        settle(500);
        assertEquals(List.of("inside"), taps);
        assertEquals(0, container.getChildCount());

        pages.showPage(container, new NoticeDialog(activity, "点这里新建导图", spot, 8f, () -> {
            taps.add("outside");
            return Unit.INSTANCE;
        }), true);
        settle(500);
        // (300, 300) lies outside the spotlight. The callback does not run, yet the notice still
        // closes.
        touch(container.getChildAt(0), MotionEvent.ACTION_DOWN, 300f, 300f);
        touch(container.getChildAt(0), MotionEvent.ACTION_UP, 300f, 300f);
        settle(500);
        assertEquals(List.of("inside"), taps);
        assertEquals(0, container.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noticeShadesOnlyOutsideTheSpotlightAndTheMessageInsideItShows() {
        // The spotlight covers the full width and the top three quarters of the container, so the
        // bottom quarter lies outside it.
        RectF spot = new RectF(0f, 0f, container.getWidth(), container.getHeight() * 3 / 4f);
        pages.showPage(container, new NoticeDialog(activity, "点这里新建导图", spot, 8f, () -> Unit.INSTANCE), true);
        settle(500);
        View root = container.getChildAt(0);
        View message = root.findViewById(R.id.message);
        // The message's bounds, in its parent's coordinates, must lie wholly inside the spotlight.
        assertTrue(spot.contains(message.getLeft(), message.getTop(), message.getRight(), message.getBottom()));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The blue ground stays wherever nothing is drawn over it.
        canvas.drawColor(Color.BLUE);
        root.draw(canvas);

        // This point is inside the spotlight, so it must stay exactly blue.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        // This point is near the bottom-left corner, outside the spotlight. Pure blue has a blue
        // component of 255, so a value under 200 means the pixel was darkened.
        assertTrue(Color.blue(bitmap.getPixel(2, root.getHeight() - 2)) < 200); // shaded
        // Pure blue has a red component of 0, so only something light drawn over it can lift red
        // above 200.
        int brightest = 0; // the white message on the blue ground
        for (int y = message.getTop(); y < message.getBottom(); y++) {
            for (int x = message.getLeft(); x < message.getRight(); x++) {
                brightest = Math.max(brightest, Color.red(bitmap.getPixel(x, y)));
            }
        }
        assertTrue(brightest > 200);
    }
}
