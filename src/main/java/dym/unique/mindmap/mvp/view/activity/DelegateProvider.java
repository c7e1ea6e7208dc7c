/*
 * Zero-argument Kotlin function that leaves building the delegate to the activity.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.main.BaseActivityDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the delegate from the activity's createDelegate, calling it again on every call to invoke().
 */
final class DelegateProvider extends Lambda<BaseActivityDelegate> implements Function0<BaseActivityDelegate> {

    final BaseComponentActivity activity;

    DelegateProvider(BaseComponentActivity baseComponentActivity) {
        // super(0) sets the Lambda arity to zero to match Function0.
        super(0);
        this.activity = baseComponentActivity;
    }

    @Override
    public final BaseActivityDelegate invoke() {
        // Nothing is cached here. Each invoke returns whatever createDelegate builds, so a caller
        // that needs one delegate must keep the first result.
        return this.activity.createDelegate();
    }
}
