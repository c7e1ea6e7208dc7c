package dym.unique.mindmap.rx;

import dym.unique.mindmap.rx.event.LifecycleEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers each bus event to the Kotlin listener given to LifecycleBus.subscribe.
 */
final class ListenerConsumer<T> implements Consumer<LifecycleEvent> {
    final Function1 listener;

    ListenerConsumer(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void accept(LifecycleEvent lifecycleEvent) {
        Function1 lVar = this.listener;
        Intrinsics.checkNotNullExpressionValue(lifecycleEvent, "it");
        lVar.invoke(lifecycleEvent);
    }
}
