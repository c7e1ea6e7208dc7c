/*
 * Forwards StorageAreaOldFragment's list scrolling to its presenter: each scroll-state change
 * calls loadMoreIfNeeded, and each scroll passes the vertical delta dy to onScrolled. The
 * presenter field is read at call time.
 */
package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

class StorageAreaScrollListener extends RecyclerView.OnScrollListener {

    final StorageAreaOldFragment fragment;

    StorageAreaScrollListener(StorageAreaOldFragment outerClass) {
        this.fragment = outerClass;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.presenter.loadMoreIfNeeded();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.presenter.onScrolled(dy);
    }

}
