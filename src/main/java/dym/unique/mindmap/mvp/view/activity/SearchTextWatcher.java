/*
 * Text watcher that passes the search box's text to the search presenter after each edit.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the search text to the presenter, which shows the history again once the
 * text is empty.
 */
final class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit is passed on, empty or not, so the presenter decides what an empty query
        // means. getPresenter is a static accessor that takes the activity.
        SearchActivity.getPresenter(this.activity).onQueryEmpty(s.toString());
    }
}
