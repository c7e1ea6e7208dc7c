package dym.unique.mindmap.rx;

import com.trello.rxlifecycle2.LifecycleProvider;

import dym.unique.mindmap.rx.event.LifecycleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * App-wide event bus. One static subject is shared by every subscriber, so each listener sees
 * every posted event and must filter by type.
 */
public final class LifecycleBus {
    public static final LifecycleBus instance = new LifecycleBus();
    private static final e.a.i.b_2<LifecycleEvent> eventSubject = e.a.i.b_2.c();

    private LifecycleBus() {
    }

    /**
     * Activity listeners run on the main thread and are bound to the provider's DESTROY event, so
     * they need no manual unsubscribe.
     */
    public static final void subscribe(LifecycleProvider<d.a.a.a.a_2> provider, Function1<? super LifecycleEvent, Unit> listener) {
        Intrinsics.b(provider, "provider");
        Intrinsics.b(listener, "listener");
        e.a.f_2 bindUntilEvent = eventSubject.a(AndroidSchedulers.mainThread()).a(provider.bindUntilEvent(d.a.a.a.a_2.DESTROY));
        ListenerConsumer listenerConsumer = new ListenerConsumer<>(listener);
        // Errors go to PushHelper.collectException, not to the listener.
        ExceptionCollectorFunction exceptionCollectorFunction = ExceptionCollectorFunction.INSTANCE;
        // Errors go to the exception collector, wrapped as an Rx consumer
        Object errorConsumer = exceptionCollectorFunction;
        if (errorConsumer != null) {
            errorConsumer = new FunctionConsumerAdapter(exceptionCollectorFunction);
        }
        bindUntilEvent.a(listenerConsumer, (Consumer) errorConsumer);
    }

    /**
     * Goes to every live subscriber, activity and fragment alike.
     */
    public static final void post(LifecycleEvent event) {
        Intrinsics.b(event, "event");
        eventSubject.a(event);
    }

    /**
     * Same as subscribe, but bound to the fragment's own DESTROY event, so a fragment stops
     * listening even while its activity lives on.
     */
    public static final void subscribeFragment(LifecycleProvider<d.a.a.a.b_2> provider, Function1<? super LifecycleEvent, Unit> listener) {
        Intrinsics.b(provider, "provider");
        Intrinsics.b(listener, "listener");
        e.a.f_2 bindUntilEvent = eventSubject.a(AndroidSchedulers.mainThread()).a(provider.bindUntilEvent(d.a.a.a.b_2.DESTROY));
        EventConsumer eventConsumer = new EventConsumer<>(listener);
        SecondExceptionCollectorFunction secondExceptionCollectorFunction = SecondExceptionCollectorFunction.INSTANCE;
        // Errors go to the exception collector, wrapped as an Rx consumer
        Object errorConsumer = secondExceptionCollectorFunction;
        if (errorConsumer != null) {
            errorConsumer = new FunctionConsumerAdapter(secondExceptionCollectorFunction);
        }
        bindUntilEvent.a(eventConsumer, (Consumer) errorConsumer);
    }
}
