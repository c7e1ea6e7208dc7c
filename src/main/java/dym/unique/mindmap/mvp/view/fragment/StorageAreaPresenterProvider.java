/*
 * Zero-argument Kotlin function that builds a StorageAreaPresenter bound to the stored
 * ListFragment.
 */
package dym.unique.mindmap.mvp.view.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates ListFragment's presenter on first use, so it is not built while the fragment is still
 * being constructed.
 */
final class StorageAreaPresenterProvider extends Lambda<dym.unique.mindmap.presenter.StorageAreaPresenter>
        implements Function0<dym.unique.mindmap.presenter.StorageAreaPresenter> {

    final ListFragment fragment;

    StorageAreaPresenterProvider(ListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final dym.unique.mindmap.presenter.StorageAreaPresenter invoke() {
        // Each call builds a new presenter with the fragment as its view; keeping a single
        // instance is up to the caller.
        return new dym.unique.mindmap.presenter.StorageAreaPresenter(fragment);
    }

}
