/*
 * Performs one theme search when subscribed. It first saves the search text to history, then
 * collects matches from stored maps followed by matches from the trash, wraps both as
 * ThemeListAdapter.ThemeItem, and emits the combined list.
 */
package dym.unique.mindmap.data;

import dym.unique.mindmap.adapter.ThemeListAdapter;
import dym.unique.mindmap.db.SearchHistoryDao;
import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.db.TrashCanDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model.TimedRecord;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;

final class ThemeLikeSubscriber implements SingleOnSubscribe {
    final String content;

    ThemeLikeSubscriber(String content) {
        this.content = content;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        ArrayList arrayList = new ArrayList();
        // History is written before either query, so the term is kept even if a query throws or
        // finds nothing.
        SearchHistoryDao.INSTANCE.addSearchHistory(this.content);
        for (StoredRecord storedRecord : StorageAreaDao.getInstance().getThemeLikeData(this.content)) {
            arrayList.add(new ThemeListAdapter.ThemeItem(storedRecord));
        }
        // Trash matches are appended after the live ones, so live maps always come first in the
        // emitted list.
        for (TimedRecord timedRecord : TrashCanDao.getInstance().getThemeLikeData(this.content)) {
            arrayList.add(new ThemeListAdapter.ThemeItem(timedRecord));
        }
        it.onSuccess(arrayList);
    }
}
