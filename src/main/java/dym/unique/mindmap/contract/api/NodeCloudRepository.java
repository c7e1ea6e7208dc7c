package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

import java.util.List;

public interface NodeCloudRepository {
    /**
     * Paged query: currentPage and pageSize pick the page, and expiredClear is passed along with
     * them.
     */
    e.a.n<List<ExpiringThemeAdapter.ExpiringThemeItem>> getThemes(boolean expiredClear, int currentPage, int pageSize);

    void deleteTheme(long id);

    void selectTheme(long id);
}
