/*
 * Matching themes arrive through an RxJava Single, while reading and clearing the history return
 * directly.
 */
package dym.unique.mindmap.core.contract;

import dym.unique.mindmap.adapter.ThemeListAdapter;

import io.reactivex.Single;

import java.util.List;

public interface ThemeLikeSource {

    List<String> getHistory();

    void clearHistory();

    /**
     * Themes are looked up from a message string. The search history is read or cleared separately.
     */
    Single<List<ThemeListAdapter.ThemeItem>> getThemeLike(String message);
}
