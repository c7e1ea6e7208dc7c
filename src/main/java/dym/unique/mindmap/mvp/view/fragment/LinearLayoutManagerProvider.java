package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates ListFragment's layout manager on first access, using fragment.getContext() at that
 * moment rather than at construction.
 */
final class LinearLayoutManagerProvider extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager> {

    final ListFragment fragment;

    LinearLayoutManagerProvider(ListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final LinearLayoutManager invoke() {
        return new LinearLayoutManager(fragment.getContext());
    }

}
