/*
 * Handles trashed maps: paged listing, title search, restoring a map to the storage area, and
 * deleting for good, either one item or everything stamped seven or more days ago. Deleting for
 * good removes the map file and the row, and returns the image directories, which this class
 * leaves on disk. A lazily created singleton over the shared connection.
 */
package dym.unique.mindmap.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.util.MindMapFiles;

import java.util.ArrayList;
import java.util.List;

public final class TrashCanDao extends BaseDatabase {

    private static TrashCanDao instance;

    public static TrashCanDao getInstance() {
        if (instance == null) {
            synchronized (TrashCanDao.class) {
                if (instance == null) {
                    instance = new TrashCanDao();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes the map file and the row, and returns the image directory in imageDir. If no row
     * matches, an empty TimedRecord is returned and nothing is deleted.
     */
    public TimedRecord takeTrashItem(final long id) {
        final TimedRecord timedRecord = new TimedRecord();
        final String idText = String.valueOf(id);
        final Cursor cursor = getConnection().rawQuery("SELECT _data,_image_dir FROM table_trash_can WHERE _id=?",
                new String[]{idText});
        if (cursor.moveToNext()) {
            MindMapFiles.deleteMindMap(cursor.getString(cursor.getColumnIndex("_data")));
            timedRecord.imageDir = cursor.getString(cursor.getColumnIndex("_image_dir"));
        }
        cursor.close();
        // Runs even when the select found nothing; the delete then matches no row.
        getConnection().delete("table_trash_can", "_id=?", new String[]{idText});
        return timedRecord;
    }

    public List<TimedRecord> listTrashItems(int skip, int limit) {
        // _time is the day stamp written by StorageAreaDao.moveToTrash; pages use offset skip and
        // count limit, newest first.
        final Cursor cursor = getConnection().rawQuery("SELECT _id,_theme,_time FROM table_trash_can " +
                "ORDER BY _id DESC LIMIT " + skip + "," + limit, null);
        final List<TimedRecord> timedRecords = new ArrayList<>();
        while (cursor.moveToNext()) {
            timedRecords.add(new TimedRecord(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_theme")), cursor.getLong(cursor.getColumnIndex("_time"))));
        }
        cursor.close();
        return timedRecords;
    }

    public List<TimedRecord> getThemeLikeData(String keyword) {
        final List<TimedRecord> trashList = new ArrayList<>();
        final Cursor cursor = getConnection().rawQuery(String.format("SELECT %s,%s FROM %s WHERE %s LIKE ?",
                "_id", "_theme", "table_trash_can", "_theme"), new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            trashList.add(new TimedRecord(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_theme"))));
        }
        cursor.close();
        return trashList;
    }

    public List<TimedRecord> removeExpiredTrash() {
        final List<TimedRecord> expiredTrashList = new ArrayList<>();
        final SQLiteDatabase connection = getConnection();
        // Items trashed more than 7 days ago
        final String expiredTime = String.valueOf(System.currentTimeMillis() - 7 * 24 * 3600 * 1000);
        // Passed as text; the INTEGER affinity of _time makes SQLite compare it as a number. Rows
        // with a null _time never match, so they are kept.
        Cursor cursor = connection.rawQuery("SELECT _data,_image_dir FROM table_trash_can WHERE _time<=?",
                new String[]{expiredTime});
        while (cursor.moveToNext()) {
            MindMapFiles.deleteMindMap(cursor.getString(cursor.getColumnIndex("_data")));
            // Each returned record carries only the image directory of a removed item.
            expiredTrashList.add(new TimedRecord(cursor.getString(cursor.getColumnIndex("_image_dir"))));
        }
        cursor.close();
        // Files are deleted before the rows, and the same cutoff string is used, so the select and
        // the delete cover the same rows.
        connection.delete("table_trash_can", "_time<=?", new String[]{expiredTime});
        return expiredTrashList;
    }

    public List<TimedRecord> listTrashItemsWithRemark(int skip, int limit) {
        final Cursor cursor = getConnection().rawQuery("SELECT _id,_theme,_remark,_time FROM table_trash_can " +
                "ORDER BY _id DESC LIMIT " + skip + "," + limit, null);
        final List<TimedRecord> timedRecords = new ArrayList<>();
        while (cursor.moveToNext()) {
            timedRecords.add(new TimedRecord(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("_theme")),
                    cursor.getString(cursor.getColumnIndex("_remark")), cursor.getLong(cursor.getColumnIndex("_time"))));
        }
        cursor.close();
        return timedRecords;
    }

    /**
     * The row goes back into the storage area under a new id, without _time, and still names the
     * same map file. Done in one transaction so a throw keeps it in the trash. An unknown id
     * copies and deletes nothing.
     */
    public void restoreFromTrash(long id) {
        final SQLiteDatabase connection = getConnection();
        connection.beginTransaction();
        try {
            connection.execSQL("INSERT INTO table_storage_area (_theme,_remark,_data,_mode,_image_dir) " +
                    "SELECT _theme,_remark,_data,_mode,_image_dir FROM " +
                    "table_trash_can WHERE _id=" + id);
            connection.delete("table_trash_can", "_id=?", new String[]{String.valueOf(id)});
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }
}
