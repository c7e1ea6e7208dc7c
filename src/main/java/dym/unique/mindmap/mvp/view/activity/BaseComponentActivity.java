package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import dym.unique.mindmap.main.BaseActivityDelegate;

import f.d_2;
import f.e_2;

/**
 * Forwards each lifecycle, back and touch callback to the delegate supplied by the subclass. Each
 * forward runs after the superclass call.
 */
public abstract class BaseComponentActivity extends BaseActivity {
    private final d_2 delegateLazy = e_2.a(new ComponentLazyHolder(this));

    /**
     * Subclasses return the delegate that receives every forwarded callback.
     */
    public abstract BaseActivityDelegate createDelegate();

    private final BaseActivityDelegate getDelegate() {
        return (BaseActivityDelegate) delegateLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The superclass saves first, so the delegate adds its state to the same bundle
        // afterwards.
        super.onSaveInstanceState(bundle);
        getDelegate().onSaveInstanceState(bundle);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        getDelegate().onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        // A true result means the delegate consumed back, and the default finish is skipped.
        if (getDelegate().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDelegate().onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When the delegate's onTouchEvent returns true, the superclass is never called and child
        // views never receive the event.
        return getDelegate().onTouchEvent(motionEvent) || super.dispatchTouchEvent(motionEvent);
    }
}
