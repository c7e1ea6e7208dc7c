/*
 * Provides one process-wide event bus. post pushes each BusEvent into a single shared
 * PublishSubject, and the two subscribe methods attach a listener whose events are delivered on
 * the Android main thread. Each subscription is bound to a lifecycle provider and ends when that
 * activity or fragment reaches DESTROY, so callers never dispose it themselves. Errors in the
 * stream go to an exception-collector function adapted into an Rx Consumer.
 */
package dym.unique.mindmap.rx;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import dym.unique.mindmap.rx.event.BusEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleBus {
    public static final LifecycleBus instance = new LifecycleBus();
    /**
     * Shared by every subscriber. As a PublishSubject it keeps no history, so a listener sees only
     * events posted after it subscribed.
     */
    private static final PublishSubject<BusEvent> eventSubject = PublishSubject.create();

    private LifecycleBus() {
    }

    public static final void subscribe(LifecycleProvider<ActivityEvent> provider, Function1<? super BusEvent, Unit> listener) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // observeOn comes before the lifecycle binding, so listener calls are queued to the main
        // thread rather than run inside post.
        Observable<BusEvent> bindUntilEvent = eventSubject.observeOn(AndroidSchedulers.mainThread()).compose(provider.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY));
        ActivityEventConsumer eventConsumer = new ActivityEventConsumer(listener);
        ActivityExceptionCollectorFunction exceptionCollectorFunction = ActivityExceptionCollectorFunction.INSTANCE;
        // Errors go to the exception collector, wrapped as an Rx consumer
        Object errorConsumer = exceptionCollectorFunction;
        if (errorConsumer != null) {
            errorConsumer = new FunctionConsumerAdapter(exceptionCollectorFunction);
        }
        bindUntilEvent.subscribe(eventConsumer, (Consumer) errorConsumer);
    }

    /**
     * Fans the event out to every live subscription. With none, the event is dropped.
     */
    public static final void post(BusEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        eventSubject.onNext(event);
    }

    public static final void subscribeFragment(LifecycleProvider<FragmentEvent> provider, Function1<? super BusEvent, Unit> listener) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Same chain as subscribe, but it ends on the fragment's DESTROY event instead of the
        // activity's.
        Observable<BusEvent> bindUntilEvent = eventSubject.observeOn(AndroidSchedulers.mainThread()).compose(provider.<BusEvent>bindUntilEvent(FragmentEvent.DESTROY));
        FragmentEventConsumer eventConsumer = new FragmentEventConsumer(listener);
        FragmentExceptionCollectorFunction exceptionCollectorFunction = FragmentExceptionCollectorFunction.INSTANCE;
        // Errors go to the exception collector, wrapped as an Rx consumer
        Object errorConsumer = exceptionCollectorFunction;
        if (errorConsumer != null) {
            errorConsumer = new FunctionConsumerAdapter(exceptionCollectorFunction);
        }
        bindUntilEvent.subscribe(eventConsumer, (Consumer) errorConsumer);
    }
}
