/*
 * Stores the saved maps. Each row keeps the title in _theme, a remark, a mode, an image directory
 * and, in _data, the name of a file that holds the map JSON. insertStorageArea writes the file
 * before the row, and getStorageArea reads it back. moveToTrash copies a row into table_trash_can
 * and deletes it here. The list methods page through rows newest first by _id. A lazily created
 * singleton over the shared connection.
 */
package dym.unique.mindmap.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.MindMapFiles;
import dym.unique.mindmap.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class StorageAreaDao extends BaseDatabase {

    private static StorageAreaDao instance;

    private StorageAreaDao() {
        super();
    }

    public static StorageAreaDao getInstance() {
        if (instance == null) {
            synchronized (StorageAreaDao.class) {
                if (instance == null) {
                    instance = new StorageAreaDao();
                }
            }
        }
        return instance;
    }

    public long insertStorageArea(StoredRecord record) {
        // The file is written first, and if it can't be created, -1 is returned with the database
        // untouched. That is the same value SQLiteDatabase.insert gives on failure, so callers
        // check for a single error value.
        final File file = MindMapFiles.createMindMapFile(record.mapJson);
        if (file == null || !file.exists()) {
            return -1;
        }
        final SQLiteDatabase connection = getConnection();
        final ContentValues values = new ContentValues();
        values.put("_theme", record.title);
        values.put("_remark", record.subtitle);
        values.put("_mode", record.mode);
        // Also stored on the passed record, so the caller learns which file holds the map.
        record.fileName = file.getName();
        values.put("_data", record.fileName);
        values.put("_image_dir", record.imageDir);
        // Returns the new row id, or -1 if the insert fails.
        return connection.insert("table_storage_area", null, values);
    }

    /**
     * Returns null when no row has this id. Otherwise mapJson is read from the file named in
     * _data.
     */
    public StoredRecord getStorageArea(final long id) {
        StoredRecord record = null;
        final Cursor cursor = getConnection().rawQuery("SELECT _id,_theme,_remark,_data,_mode,_image_dir FROM table_storage_area " +
                "WHERE _id=?", new String[]{String.valueOf(id)});
        if (cursor.moveToNext()) {
            record = new StoredRecord(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("_theme")),
                    cursor.getString(cursor.getColumnIndex("_remark")), cursor.getString(cursor.getColumnIndex("_data")),
                    cursor.getInt(cursor.getColumnIndex("_mode")), cursor.getString(cursor.getColumnIndex("_image_dir")));
            record.mapJson = MindMapFiles.readMindMap(record.fileName);
        }
        cursor.close();
        return record;
    }

    /**
     * Each updateX here writes one column of the row with this id; an unknown id changes no rows
     * and raises no error.
     */
    public void updateTheme(final long id, final String theme) {
        final ContentValues values = new ContentValues();
        values.put("_theme", theme);
        getConnection().update("table_storage_area", values,
                "_id=?", new String[]{String.valueOf(id)});
    }

    public void updateRemark(final long id, final String remark) {
        final ContentValues values = new ContentValues();
        values.put("_remark", remark);
        getConnection().update("table_storage_area", values,
                "_id=?", new String[]{String.valueOf(id)});
    }

    public void updateImageDir(final long id, final String imageDir) {
        final ContentValues values = new ContentValues();
        values.put("_image_dir", imageDir);
        getConnection().update("table_storage_area", values,
                "_id=?", new String[]{String.valueOf(id)});
    }

    public void updateMode(final long id, final int mode) {
        final ContentValues values = new ContentValues();
        values.put("_mode", mode);
        getConnection().update("table_storage_area", values,
                "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Copy, time stamp and delete run as one transaction, so a throw leaves the map where it was.
     * The map file is not touched, so the trash row names the same file under a new trash id.
     */
    public void moveToTrash(final long id) {
        final SQLiteDatabase connection = getConnection();
        connection.beginTransaction();
        try {
            // The trash time is truncated to the start of the current day
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            connection.execSQL("INSERT INTO table_trash_can (_theme,_remark,_data,_mode,_image_dir) " +
                    "SELECT _theme,_remark,_data,_mode,_image_dir FROM table_storage_area WHERE _id=" + id);
            // The row just copied holds the highest AUTOINCREMENT id in the trash table, so
            // MAX(_id) picks it out for the time stamp.
            connection.execSQL("UPDATE table_trash_can SET _time=" + String.valueOf(calendar.getTimeInMillis()) +
                    " WHERE _id = (SELECT MAX(_id) FROM table_trash_can)");
            connection.delete("table_storage_area", "_id=?", new String[]{String.valueOf(id)});
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }

    /**
     * Rewrites only the file; the row is left as it is.
     */
    public void saveMindMapFile(String fileName, String mapJson) {
        MindMapFiles.saveMindMap(fileName, mapJson);
    }

    /**
     * LIMIT skip, limit is offset then count, so skip 20 with limit 10 returns the 21st to 30th
     * newest rows. Remarks pass through StringUtils.truncate, and mapJson is not loaded.
     */
    public List<StoredRecord> listStorageAreasWithRemark(int skip, int limit) {
        final List<StoredRecord> records = new ArrayList<>();
        final Cursor cursor = getConnection().rawQuery("SELECT _id,_theme,_remark FROM table_storage_area " +
                "ORDER BY _id DESC LIMIT " + skip + "," + limit, null);
        while (cursor.moveToNext()) {
            records.add(new StoredRecord(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_theme")), StringUtils.truncate(cursor.getString(cursor.getColumnIndex("_remark")))));
        }
        cursor.close();
        return records;
    }

    public List<StoredRecord> listStorageAreas(int skip, int limit) {
        final List<StoredRecord> storageAreaList = new ArrayList<>();
        final Cursor cursor = getConnection().rawQuery("SELECT _id,_theme FROM table_storage_area " +
                "ORDER BY _id DESC LIMIT " + skip + "," + limit, null);
        while (cursor.moveToNext()) {
            storageAreaList.add(new StoredRecord(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_theme"))));
        }
        cursor.close();
        return storageAreaList;
    }

    /**
     * The keyword is wrapped in % for a substring match. An empty keyword gives %%, which matches
     * every row because _theme is NOT NULL. A % or _ inside the keyword acts as a wildcard.
     */
    public List<StoredRecord> getThemeLikeData(String keyword) {
        final List<StoredRecord> storageAreaList = new ArrayList<>();
        final Cursor cursor = getConnection().rawQuery(String.format("SELECT %s,%s FROM %s WHERE %s LIKE ?",
                "_id", "_theme", "table_storage_area", "_theme"), new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            storageAreaList.add(new StoredRecord(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("_theme"))));
        }
        cursor.close();
        return storageAreaList;
    }
}
