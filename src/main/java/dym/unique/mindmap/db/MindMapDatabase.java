/*
 * Opens MindMap.db at schema version 8 and defines every table the DAOs use. A fresh database gets
 * all five tables, and the storage area starts with one row built by UserGuideParser. An older
 * database is brought forward by onUpgrade, whose steps are cumulative, so a database at any
 * earlier version reaches the current schema. moveDataToFiles is the upgrade step that moves map
 * JSON out of rows and into files.
 */
package dym.unique.mindmap.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dym.unique.mindmap.App;
import dym.unique.mindmap.util.MindMapFiles;
import dym.unique.mindmap.util.UserGuideParser;

import java.io.File;

public abstract class MindMapDatabase extends SQLiteOpenHelper {

    MindMapDatabase() {
        // Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
        // oldVersion.
        super(App.getContext(), "MindMap.db", null, 8);
    }

    //创建表格

    private void createStorageAreaTable(final SQLiteDatabase database) {
        final String createStorageAreaTable = "CREATE TABLE IF NOT EXISTS table_storage_area" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _theme TEXT NOT NULL, _remark TEXT," +
                " _data TEXT NOT NULL,_mode INTEGER NOT NULL DEFAULT 0,_image_dir TEXT)";
        database.execSQL(createStorageAreaTable);
        // Runs only at creation, so on the new AUTOINCREMENT table this first row gets _id 1.
        database.insert("table_storage_area", null, UserGuideParser.parseGuideValues());
    }

    private void createTrashCanTable(final SQLiteDatabase database) {
        final String createTrashCanTable = "CREATE TABLE IF NOT EXISTS table_trash_can" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _theme TEXT NOT NULL, _remark TEXT," +
                " _data TEXT NOT NULL, _time INTEGER,_mode INTEGER NOT NULL DEFAULT 0,_image_dir TEXT)";
        database.execSQL(createTrashCanTable);
    }

    private void createRecentColorTable(final SQLiteDatabase database) {
        final String createRecentColorTable = "CREATE TABLE IF NOT EXISTS table_recent_color" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _color integer NOT NULL)";
        database.execSQL(createRecentColorTable);
    }

    private void createSearchHistoryTable(final SQLiteDatabase database) {
        final String createSearchHistoryTable = "CREATE TABLE IF NOT EXISTS table_search_history" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _content integer NOT NULL)";
        database.execSQL(createSearchHistoryTable);
    }

    private void createEditorStateTable(final SQLiteDatabase database) {
        // No AUTOINCREMENT here: the map's own id is the key, so each map has at most one row,
        // which EditorStateDao.saveState relies on when it replaces.
        database.execSQL("CREATE TABLE IF NOT EXISTS table_editor_state" +
                "(_storage_area_id INTEGER PRIMARY KEY, _data TEXT NOT NULL)");
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        // Every create uses IF NOT EXISTS, so running one again over an existing table does
        // nothing.
        createStorageAreaTable(database);
        createTrashCanTable(database);
        createRecentColorTable(database);
        createSearchHistoryTable(database);
        createEditorStateTable(database);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // The blocks are separate ifs, not else-ifs, so every step from oldVersion onward runs;
        // for example oldVersion 5 runs the <=5, <=6 and <=7 blocks, giving the search table, both
        // _image_dir columns and the editor-state table.
        if (oldVersion == 2) {
            database.execSQL("drop table table_group");
        }
        // Databases at version 2 or lower have their _data contents turned into file names and get
        // the recent-color table here.
        if (oldVersion <= 2) {
            moveDataToFiles(database, "table_storage_area");
            moveDataToFiles(database, "table_trash_can");
            createRecentColorTable(database);
        }
        if (oldVersion <= 4) {
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given, so
            // existing rows get mode 0.
            database.execSQL("ALTER TABLE table_storage_area ADD COLUMN _mode " +
                    "INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE table_trash_can ADD COLUMN _mode " +
                    "INTEGER NOT NULL DEFAULT 0");
        }
        if (oldVersion <= 5) {
            createSearchHistoryTable(database);
        }
        if (oldVersion <= 6) {
            database.execSQL("ALTER TABLE table_storage_area ADD COLUMN _image_dir TEXT");
            database.execSQL("ALTER TABLE table_trash_can ADD COLUMN _image_dir TEXT");
        }
        if (oldVersion <= 7) {
            createEditorStateTable(database);
        }
    }

    // Moves stored map data into files, keeping only the file name; rows whose file cannot be created are removed
    private void moveDataToFiles(final SQLiteDatabase database, final String table) {
        // Reads all ids first, then fetches each row's _data with its own cursor, while rows of
        // the same table are updated or deleted.
        final Cursor idCursor = database.rawQuery("SELECT _id FROM " + table, null);
        while (idCursor.moveToNext()) {
            final String id = String.valueOf(idCursor.getLong(idCursor.getColumnIndex("_id")));
            final Cursor dataCursor = database.rawQuery("SELECT _data FROM " + table +
                    " WHERE _id=?", new String[]{id});
            if (dataCursor.moveToNext()) {
                final File file = MindMapFiles.createMindMapFile(dataCursor.getString(0));
                if (file == null || !file.exists()) {
                    database.delete(table, "_id=?", new String[]{id});
                } else {
                    final ContentValues values = new ContentValues();
                    // Only the bare file name is kept; readers resolve it through MindMapFiles.
                    values.put("_data", file.getName());
                    database.update(table, values, "_id=?", new String[]{id});
                }
            }
            // Each per-row cursor is closed before the next id is read.
            dataCursor.close();
        }
        idCursor.close();
    }
}
