/*
 * Forwards the activity's lifecycle callbacks, back press and touch dispatch to a
 * BaseActivityDelegate. Subclasses implement createDelegate, and the delegate is obtained lazily
 * through DelegateProvider on first use. Each lifecycle method calls the superclass first, so
 * BaseActivity's own work, such as its permission check in onResume, runs before the delegate sees
 * the event.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import dym.unique.mindmap.main.BaseActivityDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseComponentActivity extends BaseActivity {
    private final Lazy delegateLazy = LazyKt.lazy(new DelegateProvider(this));

    public abstract BaseActivityDelegate createDelegate();

    private final BaseActivityDelegate getComponentDelegate() {
        return (BaseActivityDelegate) delegateLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getComponentDelegate().onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getComponentDelegate().onSaveInstanceState(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getComponentDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true return means the delegate consumed the back press, so the default handling, which
        // can finish the activity, is skipped.
        if (getComponentDelegate().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getComponentDelegate().onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getComponentDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getComponentDelegate().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getComponentDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getComponentDelegate().onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Short-circuit: when the delegate reports the touch as handled, super is never called and
        // the views receive no event.
        return getComponentDelegate().onTouchEvent(motionEvent) || super.dispatchTouchEvent(motionEvent);
    }
}
