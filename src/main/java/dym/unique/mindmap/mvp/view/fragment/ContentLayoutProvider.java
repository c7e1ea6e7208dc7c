/*
 * Supplies ListFragment's popup container lazily. ListFragment wraps it in kotlin lazy, so invoke
 * runs at the first getContentLayout call, looks up the fl_list FrameLayout in the host activity,
 * and throws NullPointerException if the fragment has no activity at that moment.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.app.Activity;
import android.widget.FrameLayout;

import dym.unique.mindmap.R;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContentLayoutProvider extends Lambda<FrameLayout> implements Function0<FrameLayout> {

    final ListFragment fragment;

    ContentLayoutProvider(ListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final FrameLayout invoke() {
        Activity requireActivity = fragment.getActivity();
        Objects.requireNonNull(requireActivity);
        return (FrameLayout) requireActivity.findViewById(R.id.fl_list);
    }

}
