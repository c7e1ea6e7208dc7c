package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.ThemeListAdapter;

import java.util.List;

/**
 * View contract: list refresh, theme and name display, and separate loading, progress, empty and
 * error states driven by the caller.
 */
public interface HomeView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showLoading();

    /**
     * The name the presenter uses when the query is cleared; the same as showLoading.
     */
    default void clearResults() {
        showLoading();
    }

    void hideLoading();

    void refreshList();

    void showToast(int msg);

    void startIntent(Intent intent);

    void setItems(List<ThemeListAdapter.ThemeItem> themes);

    void displayFiles(List<String> names);

    /**
     * Removes an entry by record id, not by list position.
     */
    void removeById(long id);

    void showQuery(String text);

    void close();

    boolean isEmpty();

    void showProgress();

    void showEmpty();

    void showKeyboard();
}
