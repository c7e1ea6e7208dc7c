package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.db.SearchHistoryDao;
import dym.unique.mindmap.contract.api.LoadingRepository;

import e.a.n;

import java.util.List;

public final class ThemeLikeRepository implements LoadingRepository {
    @Override
    public n<List<ThemeListAdapter.ThemeItem>> getThemeLike(String content) {
        n single = n.a(new ThemeLikeSubscriber(content));
        return single;
    }

    @Override
    public List<String> getThemeNames() {
        return SearchHistoryDao.INSTANCE.getSearchHistory();
    }

    @Override
    public void clearCache() {
        SearchHistoryDao.INSTANCE.clearSearchHistory();
    }
}
