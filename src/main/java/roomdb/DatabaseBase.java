/*
 * Base for databases that pairs the SQLiteOpenHelper with a TableTracker built from the given
 * table names.
 */
package roomdb;

import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseBase {
    public final TableTracker tracker;
    public final SQLiteOpenHelper helper;

    protected DatabaseBase(SQLiteOpenHelper helper, String... tables) {
        this.helper = helper;
        // Passes this to the tracker before subclass constructors have run.
        this.tracker = new TableTracker(this, tables);
    }
}
