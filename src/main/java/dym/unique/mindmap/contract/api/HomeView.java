package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.adapter.ThemeListAdapter;

import java.util.List;

/**
 * View contract: list refresh, theme and name display, and separate loading, progress, empty and
 * error states driven by the caller.
 */
public interface HomeView extends BaseView<d.a.a.a.a_2> {
    void showLoading();

    void hideLoading();

    void refreshList();

    void showMessage(int msg);

    void startActivity(Intent intent);

    void showThemes(List<ThemeListAdapter.ThemeItem> themes);

    void showNames(List<String> names);

    /**
     * Removes an entry by record id, not by list position.
     */
    void removeById(long id);

    void showText(String text);

    void close();

    boolean isEmpty();

    void showProgress();

    void showEmpty();

    void showError();
}
