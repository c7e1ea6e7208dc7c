package dym.unique.mindmap.contract.api;

import android.app.Activity;

/**
 * Every view contract here adds getActivity on top of d.a.a.a_2 with its type argument.
 */
public interface BaseView<T> extends d.a.a.a_2<T> {
    Activity getActivity();
}
