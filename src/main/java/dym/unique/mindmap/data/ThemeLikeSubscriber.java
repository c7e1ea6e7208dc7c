package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.db.SearchHistoryDao;
import dym.unique.mindmap.db.StorageAreaTable;
import dym.unique.mindmap.db.TrashCanTable;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model.TimedRecord;

import e.a.o;
import e.a.q;

import java.util.ArrayList;

final class ThemeLikeSubscriber<T> implements q {
    final String content;

    ThemeLikeSubscriber(String str) {
        this.content = str;
    }

    @Override
    public final void a(o it) {
        ArrayList arrayList = new ArrayList();
        SearchHistoryDao.INSTANCE.addSearchHistory(this.content);
        for (StoredRecord storedRecord : StorageAreaTable.getInstance().getThemeLikeData(this.content)) {
            arrayList.add(new ThemeListAdapter.ThemeItem(storedRecord));
        }
        for (TimedRecord timedRecord : TrashCanTable.getInstance().getThemeLikeData(this.content)) {
            arrayList.add(new ThemeListAdapter.ThemeItem(timedRecord));
        }
        it.a(arrayList);
    }
}
