package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.adapter.ThemeListAdapter;

import java.util.List;

public interface LoadingRepository {

    List<String> getCachedNames();

    void clearCache();

    /**
     * Themes are looked up from a message string. Cached names are read or cleared separately.
     */
    e.a.n<List<ThemeListAdapter.ThemeItem>> getThemes(String message);
}
