/*
 * Remembers the colors most recently picked, at most seven rows, and returns them newest first. A
 * lazily created singleton over the shared connection.
 */
package dym.unique.mindmap.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RecentColorDao extends BaseDatabase {

    private static RecentColorDao instance;

    private RecentColorDao() {
    }

    public static RecentColorDao getInstance() {
        if (instance == null) {
            synchronized (RecentColorDao.class) {
                if (instance == null) {
                    instance = new RecentColorDao();
                }
            }
        }
        return instance;
    }

    public void addRecentColor(int color) {
        final SQLiteDatabase connection = getConnection();
        // The insert and the trim commit together; if either throws, endTransaction runs without
        // the success mark and both are rolled back.
        connection.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("_color", color);
            connection.insert("table_recent_color", null, values);
            // Keep only the 7 most recent colors
            connection.execSQL("delete from table_recent_color where _id not in" +
                    "(select _id from table_recent_color order by _id desc limit 0, 7)");
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }

    public List<Integer> getRecentColors() {
        final List<Integer> colors = new ArrayList<>();
        final Cursor cursor = getConnection().rawQuery(
                "select _color from table_recent_color order by _id desc limit 0, 7", null);
        while (cursor.moveToNext()) {
            colors.add(cursor.getInt(cursor.getColumnIndex("_color")));
        }
        cursor.close();
        return colors;
    }
}
