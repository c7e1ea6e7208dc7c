/*
 * Wraps one RxAppCompatActivity so that a screen's logic can live outside the activity class.
 * Subclasses override the lifecycle and input hooks, which do nothing by default. The bind helpers
 * forward to the activity's RxLifecycle support, so streams end together with the activity. The
 * hooks run only when the activity calls them. The two boolean hooks return false by default,
 * which means the event was not handled.
 */
package dym.unique.mindmap.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivityDelegate {

    /**
     * Set once in the constructor and checked for null there, so requireActivity and getActivity
     * both return this same object.
     */
    private final RxAppCompatActivity activity;

    public final RxAppCompatActivity requireActivity() {
        return this.activity;
    }

    public final RxAppCompatActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a transformer that completes a stream when the activity emits the given event, such
     * as DESTROY. A null event, or a null transformer from the activity, throws at once.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        LifecycleTransformer<T> transformer = this.activity.bindUntilEvent(event);
        Intrinsics.checkNotNullExpressionValue(transformer, "mActivity.bindUntilEvent(event)");

        return transformer;
    }

    public final Observable<ActivityEvent> lifecycle() {
        return this.activity.lifecycle();
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return this.activity.bindToLifecycle();
    }

    /**
     * Return true to mark the back press as consumed; the default false leaves it to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Throws at once on a null activity, so the other methods use the field without checks.
     */
    public BaseActivityDelegate(RxAppCompatActivity mActivity) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        activity = mActivity;
    }
}
