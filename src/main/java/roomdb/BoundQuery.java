/*
 * Holds SQL and an array of string arguments, then binds them itself through a cursor factory when
 * the query runs. Any slot that was never bound goes in as SQL NULL.
 */
package roomdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public final class BoundQuery {
    public final String sql;
    final String[] args;

    private BoundQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static BoundQuery acquire(String sql, int argCount) {
        return new BoundQuery(sql, argCount);
    }

    /**
     * Indexes are 1-based as in SQL, so index 1 fills args[0]; index 0 or one past the count
     * throws ArrayIndexOutOfBoundsException.
     */
    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public Cursor query(SQLiteDatabase db) {
        // The factory binds every slot onto the compiled statement before the cursor exists;
        // selectionArgs is null, so these are the only bindings.
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                // Slots are null until bound, so a skipped index binds SQL NULL rather than
                // failing.
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    query.bindString(i + 1, args[i]);
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }
}
