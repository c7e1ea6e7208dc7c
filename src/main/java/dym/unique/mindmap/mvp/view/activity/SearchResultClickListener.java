package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.adapter.OnItemClickListener;

/**
 * Opens the mind map for the tapped result. The position indexes the result adapter as it is at
 * click time.
 */
final class SearchResultClickListener implements OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        SearchActivity.getPresenter(this.activity)
                .openMindMap(SearchActivity.getResultAdapter(this.activity).getItem(position));
    }
}
