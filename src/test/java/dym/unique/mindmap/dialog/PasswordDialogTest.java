package dym.unique.mindmap.dialog;

import static dym.unique.mindmap.dialog.PageTestSupport.container;
import static dym.unique.mindmap.dialog.PageTestSupport.settle;
import static dym.unique.mindmap.dialog.PageTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.overlay.listener.PageManager;
import dym.unique.mindmap.prefs.PasswordSettings;
import dym.unique.mindmap.util.CryptoUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The app-lock page: the stored pattern lets the user in, any other keeps the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {
    // PasswordDialog binds its timer to an RxAppCompatActivity, as MainActivity is.
    public static class LockActivity extends RxAppCompatActivity {
    }

    private final TestScheduler timer = new TestScheduler();
    private final int[] rightCalls = {0};
    private FrameLayout container;
    private View passwordView;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // The middle dot, then the one to its right.
        PasswordSettings.setPassword(CryptoUtils.md5Hex("[4, 5]"));
        RxAppCompatActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        container = container(activity);
        new PageManager().showPage(container, new PasswordDialog(activity, () -> rightCalls[0]++), true);
        settle();
        passwordView = container.findViewById(R.id.content);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private TextView status() {
        return container.findViewById(R.id.empty_password);
    }

    @Test
    public void rightPatternUnlocks() {
        float x = passwordView.getWidth() / 2f;
        float y = passwordView.getHeight() / 2f;
        touch(passwordView, MotionEvent.ACTION_DOWN, x, y);
        for (float moveX = x; moveX < passwordView.getWidth(); moveX += 5f) {
            touch(passwordView, MotionEvent.ACTION_MOVE, moveX, y);
        }
        touch(passwordView, MotionEvent.ACTION_UP, passwordView.getWidth() - 1f, y);
        assertEquals(passwordView.getContext().getString(R.string.correct_password), status().getText().toString());

        // The page waits 300 ms on the success text, then tells the callback and fades out.
        timer.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(1, rightCalls[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void wrongPatternKeepsTheLock() {
        float x = passwordView.getWidth() / 2f;
        float y = passwordView.getHeight() / 2f;
        touch(passwordView, MotionEvent.ACTION_DOWN, x, y);
        touch(passwordView, MotionEvent.ACTION_UP, x, y);
        assertEquals(passwordView.getContext().getString(R.string.incorrect_password), status().getText().toString());
        assertEquals(Color.RED, status().getCurrentTextColor());

        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        settle();
        assertEquals(0, rightCalls[0]);
        assertEquals(1, container.getChildCount());
    }
}
