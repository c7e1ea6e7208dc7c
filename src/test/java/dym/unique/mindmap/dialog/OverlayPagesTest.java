package dym.unique.mindmap.dialog;

import static dym.unique.mindmap.dialog.PageTestSupport.container;
import static dym.unique.mindmap.dialog.PageTestSupport.settle;
import static dym.unique.mindmap.dialog.PageTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.overlay.listener.AbstractPageViewListener;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.widget.view.NoticeLayout;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating tip of the editor and the spotlight notice of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayPagesTest {
    private AppCompatActivity activity;
    private FrameLayout container;
    private final PageManager pages = new PageManager();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = container(activity);
    }

    @Test
    public void tipShowsTitleAndTextAndClosesOnTap() {
        List<String> events = new ArrayList<>();
        HtmlMessageDialog tip = new HtmlMessageDialog(activity, "小提示", "长按节点可以编辑", 72f);
        tip.addViewListener(new AbstractPageViewListener() {
            @Override
            public void onDetached(ViewGroup parent, View view) {
                events.add("closed");
            }
        });
        pages.showPage(container, tip, false);
        settle();
        TextView text = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals("小提示长按节点可以编辑", text.getText().toString());

        text.performClick();
        settle();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void noticeCallsBackOnlyForATapInsideTheSpotlight() {
        List<String> taps = new ArrayList<>();
        RectF spot = new RectF(10f, 10f, 110f, 60f);
        pages.showPage(container, new NoticeDialog(activity, "点这里新建导图", spot, 8f, () -> {
            taps.add("inside");
            return Unit.INSTANCE;
        }), true);
        settle();
        View root = container.getChildAt(0);
        assertTrue(root instanceof NoticeLayout);
        assertEquals("点这里新建导图", ((TextView) root.findViewById(R.id.message)).getText().toString());
        touch(root, MotionEvent.ACTION_DOWN, 50f, 30f);
        touch(root, MotionEvent.ACTION_UP, 50f, 30f);
        settle();
        assertEquals(List.of("inside"), taps);
        assertEquals(0, container.getChildCount());

        pages.showPage(container, new NoticeDialog(activity, "点这里新建导图", spot, 8f, () -> {
            taps.add("outside");
            return Unit.INSTANCE;
        }), true);
        settle();
        touch(container.getChildAt(0), MotionEvent.ACTION_DOWN, 300f, 300f);
        touch(container.getChildAt(0), MotionEvent.ACTION_UP, 300f, 300f);
        settle();
        assertEquals(List.of("inside"), taps);
        assertEquals(0, container.getChildCount());
    }
}
