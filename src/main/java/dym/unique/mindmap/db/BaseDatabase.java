/*
 * Lends every DAO one SQLiteDatabase held in a static field, so the first subclass to call
 * getConnection opens it through its own helper and later subclasses reuse it.
 */
package dym.unique.mindmap.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDatabase extends MindMapDatabase {

    private static volatile SQLiteDatabase sharedConnection;

    protected SQLiteDatabase getConnection() {
        if (sharedConnection == null || !sharedConnection.isOpen()) {
            synchronized (BaseDatabase.class) {
                // Checked again under the class lock so that two threads finding it null or closed
                // open it only once.
                if (sharedConnection == null || !sharedConnection.isOpen()) {
                    sharedConnection = getReadableDatabase();
                }
            }
        }
        return sharedConnection;
    }
}
