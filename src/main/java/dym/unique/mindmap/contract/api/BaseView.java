package dym.unique.mindmap.contract.api;

import android.app.Activity;

/**
 * Every view contract here adds getActivity on top of LifecycleProvider with its type argument.
 */
public interface BaseView<T> extends com.trello.rxlifecycle3.LifecycleProvider<T> {
    Activity getActivity();
}
