/*
 * Serves theme search. getThemeLike returns a lazy Single whose subscription records the query and
 * searches both live and trashed maps. getHistory and clearHistory go straight to SearchHistoryDao
 * on the calling thread.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.db.SearchHistoryDao;
import dym.unique.mindmap.core.contract.ThemeLikeSource;

import io.reactivex.Single;

import java.util.List;

public final class ThemeLikeRepository implements ThemeLikeSource {
    @Override
    public Single<List<ThemeListAdapter.ThemeItem>> getThemeLike(String content) {
        // Each subscription repeats the search and adds the term to history again.
        return Single.create(new ThemeLikeSubscriber(content));
    }

    @Override
    public List<String> getHistory() {
        return SearchHistoryDao.INSTANCE.getSearchHistory();
    }

    @Override
    public void clearHistory() {
        SearchHistoryDao.INSTANCE.clearSearchHistory();
    }
}
