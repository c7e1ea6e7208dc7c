/*
 * Keeps the last ten distinct search strings and returns them newest first. An entry searched
 * again moves to the top instead of being stored twice. Each change runs in a transaction on the
 * shared connection.
 */
package dym.unique.mindmap.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDao extends BaseDatabase {

    public static final SearchHistoryDao INSTANCE = new SearchHistoryDao();

    private SearchHistoryDao() {
    }

    public final void addSearchHistory(String content) {
        // A null content throws here, before the transaction begins.
        Intrinsics.checkParameterIsNotNull(content, "content");
        final SQLiteDatabase connection = getConnection();
        connection.beginTransaction();
        try {
            // Dropping any equal entry first is what moves a repeated search to the top: with
            // history [b, a], searching a gives [a, b].
            connection.delete("table_search_history", "_content=?", new String[]{content});
            final ContentValues values = new ContentValues();
            values.put("_content", content);
            connection.insert("table_search_history", null, values);
            // Keep only the 10 most recent entries
            connection.execSQL("delete from table_search_history where _id not in" +
                    "(select _id from table_search_history order by _id desc limit 0,10)");
            connection.setTransactionSuccessful();
        } finally {
            // If any step threw, the delete, insert and trim are all rolled back.
            connection.endTransaction();
        }
    }

    public final void clearSearchHistory() {
        // A null where clause deletes every row.
        getConnection().delete("table_search_history",
                null, null);
    }

    public final List<String> getSearchHistory() {
        final ArrayList<String> history = new ArrayList<>();
        // Up to ten strings, newest first; empty when no history is stored.
        final Cursor cursor = getConnection().rawQuery(
                "select _content from table_search_history " +
                        "order by _id desc limit 0, 10", null);
        while (cursor.moveToNext()) {
            history.add(cursor.getString(cursor.getColumnIndex("_content")));
        }
        cursor.close();
        return history;
    }
}
