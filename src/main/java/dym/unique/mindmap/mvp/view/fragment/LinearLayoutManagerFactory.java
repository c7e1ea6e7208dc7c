/*
 * Supplies the LinearLayoutManager for MindMapListFragment's Lazy field. invoke runs on the first
 * read and takes the fragment's context at that moment, so the fragment must be attached by then.
 */
package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LinearLayoutManagerFactory extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager> {
    final MindMapListFragment owner;

    LinearLayoutManagerFactory(MindMapListFragment mindMapListFragment) {
        super(0);
        owner = mindMapListFragment;
    }

    @Override
    public final LinearLayoutManager invoke() {
        return new LinearLayoutManager(owner.getContext());
    }
}
