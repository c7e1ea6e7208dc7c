/*
 * Keeps one serialized editor-state string per storage-area id in table_editor_state, over the
 * shared connection. saveState overwrites it, loadState reads it back and deleteState drops it.
 */
package dym.unique.mindmap.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditorStateDao extends BaseDatabase {

    public static final EditorStateDao INSTANCE = new EditorStateDao();

    private EditorStateDao() {
    }

    public final void saveState(long id, String stateData) {
        // A null stateData throws here, before anything is written.
        Intrinsics.checkParameterIsNotNull(stateData, "stateData");
        final ContentValues values = new ContentValues();
        values.put("_storage_area_id", id);
        values.put("_data", stateData);
        // replace acts as insert-or-replace on the _storage_area_id primary key, so saving twice
        // for id 5 leaves one row holding the second string.
        getConnection().replace("table_editor_state", null, values);
    }

    public final String loadState(long id) {
        SQLiteDatabase connection = getConnection();
        final Cursor cursor = connection.rawQuery("SELECT _data FROM table_editor_state WHERE _storage_area_id=" + id, null);
        Throwable targetException = null;
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("_data"));
            } else {
                // No saved state for this id gives null.
                return null;
            }
        } catch (Throwable ex) {
            targetException = ex;
            throw ex;
        } finally {
            // Closes the cursor on every path; if the body threw, a failure in close is added to
            // that exception rather than replacing it.
            CloseableKt.closeFinally(cursor, targetException);
        }
    }

    public final void deleteState(long id) {
        getConnection().delete("table_editor_state",
                "_storage_area_id=?", new String[]{String.valueOf(id)});
    }
}
