package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * On every scroll state change, whatever newState is, calls onScrolledToEnd on the fragment's
 * presenter.
 */
public final class ScrollIdleListener extends RecyclerView.OnScrollListener {

    final ListFragment fragment;

    ScrollIdleListener(ListFragment outer) {
        super();
        this.fragment = outer;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ListFragment.presenterOf(fragment).onScrolledToEnd();
    }

}
