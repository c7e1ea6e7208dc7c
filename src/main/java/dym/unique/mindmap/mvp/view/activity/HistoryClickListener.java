/*
 * Turns a tap on a history chip into a new query: the history adapter's item at that position goes
 * to the presenter's onQueryChanged.
 */
package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.adapter.OnItemClickListener;

final class HistoryClickListener implements OnItemClickListener {

    final SearchActivity activity;

    HistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        SearchActivity.getPresenter(this.activity).onQueryChanged(SearchActivity.getHistoryAdapter(this.activity).getItem(position));
    }
}
