package dym.unique.mindmap.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import lifecycle.event.a_2;
import lifecycle.b_2;

import f.e.b.k;

/**
 * Base for screens that run inside an activity. Every lifecycle hook does nothing by default.
 */
public abstract class BaseActivityDelegate {

    private final RxAppCompatActivity activity;

    /**
     * Returns the same activity as getActivity().
     */
    public final RxAppCompatActivity requireActivity() {
        return this.activity;
    }

    public final RxAppCompatActivity getActivity() {
        return this.activity;
    }

    public final <T> b_2<T> bindUntilEvent(a_2 event) {
        k.b(event, "event");
        b_2 transformer = this.activity.a(event);
        k.a(transformer, "mActivity.bindUntilEvent(event)");

        return transformer;
    }

    /**
     * Returns false by default; MainScreen overrides it to always return true.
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
     * The activity is fixed for the life of the delegate.
     */
    public BaseActivityDelegate(RxAppCompatActivity mActivity) {
        k.b(mActivity, "mActivity");
        activity = mActivity;
    }
}
