/*
 * Lets a search presenter push theme results or history names into the view, echo a query, remove
 * one entry, toggle progress and keyboard, launch intents and close. isSearching is the one call
 * that reads view state back instead of setting it.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.ThemeListAdapter;

import java.util.List;

/**
 * View contract: search results and history, the progress indicator and the keyboard, each
 * driven by the caller.
 */
public interface SearchView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void clearResults();

    void hideHistory();

    void hideProgress();

    void showToast(int msg);

    void startIntent(Intent intent);

    /**
     * setItems takes theme items, while showHistory takes plain name strings.
     */
    void setItems(List<ThemeListAdapter.ThemeItem> themes);

    void showHistory(List<String> names);

    /**
     * Removes an entry by record id, not by list position.
     */
    void removeById(long id);

    void showQuery(String text);

    void close();

    boolean isSearching();

    void showProgress();

    void hideKeyboard();

    void showKeyboard();
}
