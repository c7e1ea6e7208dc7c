/*
 * Forwards each scroll state change of a TrashCanOldFragment's list to that fragment's presenter
 * field, so more items can be loaded when needed.
 */
package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TrashCanScrollListener extends RecyclerView.OnScrollListener {
    final TrashCanOldFragment fragment;

    TrashCanScrollListener(TrashCanOldFragment trashCanFragment) {
        super();
        fragment = trashCanFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.presenter.loadMoreIfNeeded();
    }
}
