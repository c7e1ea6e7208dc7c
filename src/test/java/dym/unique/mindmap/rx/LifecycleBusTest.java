/*
 * Checks LifecycleBus against a hand-made LifecycleProvider whose lifecycle is a BehaviorSubject
 * that starts at CREATE. A listener subscribed through it receives three posted events once the
 * main looper is drained, and each event is checked against the event types it is expected to pair
 * with. After the subject emits DESTROY, a further post must not reach the listener.
 */
package dym.unique.mindmap.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dym.unique.mindmap.rx.event.DataChangedEvent;
import dym.unique.mindmap.rx.event.BusEvent;
import dym.unique.mindmap.rx.event.ListChangedEvent;
import dym.unique.mindmap.rx.event.MindMapListChangedEvent;
import dym.unique.mindmap.rx.event.RecycleBinChangedEvent;
import dym.unique.mindmap.rx.event.RefreshEvent;
import dym.unique.mindmap.rx.event.ReloadEvent;
import dym.unique.mindmap.rx.event.RestartEvent;
import dym.unique.mindmap.rx.event.ThemeChangedEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleBusTest {
    /**
     * createDefault hands CREATE at once to any subscriber, so the provider reports an activity
     * that is already created. Later, onNext(DESTROY) ends the binding.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.CREATE);
    private final LifecycleProvider<ActivityEvent> activity = new LifecycleProvider<ActivityEvent>() {
        public Observable<ActivityEvent> lifecycle() { return lifecycle; }
        // Only bindUntilEvent is backed by the subject. bindToLifecycle throws, so the test fails
        // if LifecycleBus calls it.
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) { return RxLifecycle.bindUntilEvent(lifecycle, event); }
        public <T> LifecycleTransformer<T> bindToLifecycle() { throw new UnsupportedOperationException(); }
    };

    @Test
    public void postedEventsReachTheListenersTheyPairWithUntilDestroy() {
        List<BusEvent> seen = new ArrayList<>();
        LifecycleBus.subscribe(activity, event -> { seen.add(event); return Unit.INSTANCE; });
        LifecycleBus.post(new ThemeChangedEvent());
        LifecycleBus.post(new DataChangedEvent());
        LifecycleBus.post(new ListChangedEvent());
        // Events are counted only after the main looper has run its queued messages.
        shadowOf(Looper.getMainLooper()).idle();
        // Three posts must give exactly three deliveries, and they are checked in the order they
        // were posted.
        assertEquals(3, seen.size());
        assertTrue(seen.get(0) instanceof RestartEvent);
        assertTrue(seen.get(1) instanceof RefreshEvent && seen.get(1) instanceof MindMapListChangedEvent);
        assertTrue(seen.get(2) instanceof ReloadEvent && seen.get(2) instanceof RecycleBinChangedEvent);

        // After DESTROY the subscription is expected to be gone, so the fourth post leaves the
        // count at 3.
        lifecycle.onNext(ActivityEvent.DESTROY);
        LifecycleBus.post(new ThemeChangedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, seen.size());
    }
}
