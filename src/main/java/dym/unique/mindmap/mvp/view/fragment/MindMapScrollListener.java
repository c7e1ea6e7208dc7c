/*
 * Forwards every scroll state change of the mind map list to the fragment's presenter. The
 * presenter decides whether to load another page, and onViewCreated registers this listener.
 */
package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class MindMapScrollListener extends RecyclerView.OnScrollListener {
    final MindMapListFragment fragment;

    MindMapScrollListener(MindMapListFragment listFragment) {
        super();
        fragment = listFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        MindMapListFragment.getPresenter(fragment).loadMoreIfNeeded();
    }
}
