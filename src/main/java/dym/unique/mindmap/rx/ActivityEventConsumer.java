/*
 * Adapts a Kotlin function to an RxJava Consumer so that bus events reach it. Each event is
 * null-checked and then passed to the listener, and the listener's return value is ignored.
 */
package dym.unique.mindmap.rx;

import dym.unique.mindmap.rx.event.BusEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers each bus event to the Kotlin listener given to LifecycleBus.subscribe.
 */
final class ActivityEventConsumer implements Consumer<BusEvent> {
    final Function1 listener;

    ActivityEventConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(BusEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "it");
        this.listener.invoke(event);
    }
}
