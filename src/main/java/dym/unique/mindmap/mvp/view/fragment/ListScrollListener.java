/*
 * Scroll listener that lets ListFragment's presenter react to list scroll state changes.
 */
package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * On every scroll state change, whatever newState is, calls onScrolledToEnd on the fragment's
 * presenter.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {

    final ListFragment fragment;

    ListScrollListener(ListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle, dragging and settling all cause the call, so any check of the actual position is
        // left to the presenter.
        ListFragment.presenterOf(fragment).onScrolledToEnd();
    }

}
