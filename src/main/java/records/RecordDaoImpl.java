/*
 * Writes and reads calendar entries in the "records" table by hand through the database's
 * SQLiteOpenHelper. An insert stores the generated row id on the entry, then tells the table
 * tracker that "records" changed, which re-runs the live queries watching it. Reads go through a
 * BoundQuery and map each cursor row into a new CalendarEntry; RecordQueryCallable uses the same
 * mapping.
 */
package records;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import entity.CalendarEntry;
import roomdb.BoundQuery;
import roomdb.DatabaseBase;

public final class RecordDaoImpl implements RecordDao {
    public final DatabaseBase database;

    public RecordDaoImpl(DatabaseBase database) {
        this.database = database;
    }

    @Override
    public void insert(CalendarEntry entry) {
        ContentValues values = new ContentValues();
        values.put("type", entry.type);
        values.put("money", entry.money);
        values.put("dateYYYY", entry.dateYYYY);
        values.put("dateMM", entry.dateMM);
        values.put("dateDD", entry.dateDD);
        values.put("date", entry.date);
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be written,
        // and that value lands in entry.id either way.
        entry.id = database.helper.getWritableDatabase().insert("records", null, values);
        // Runs after the write, so tracked queries re-run against data that already holds the new
        // row; they run synchronously on this thread.
        database.tracker.notifyChanged("records");
    }

    @Override
    public List<CalendarEntry> yearRecords(String year) {
        // The year is bound as text, so it must match the stored dateYYYY string exactly; rows
        // come back in ascending date order.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM records WHERE dateYYYY == ? ORDER BY date", 1);
        query.bindString(1, year);
        return read(query);
    }

    /**
     * Package-private so RecordQueryCallable can run the same row mapping for live-data refreshes.
     */
    List<CalendarEntry> read(BoundQuery query) {
        List<CalendarEntry> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = query.query(database.helper.getReadableDatabase())) {
            while (c.moveToNext()) {
                CalendarEntry e = new CalendarEntry();
                // getColumnIndexOrThrow fails with IllegalArgumentException if the query did not
                // select a column with this name.
                e.id = c.getLong(c.getColumnIndexOrThrow("id"));
                e.type = c.getInt(c.getColumnIndexOrThrow("type"));
                e.money = c.getDouble(c.getColumnIndexOrThrow("money"));
                e.dateYYYY = c.getString(c.getColumnIndexOrThrow("dateYYYY"));
                e.dateMM = c.getString(c.getColumnIndexOrThrow("dateMM"));
                e.dateDD = c.getString(c.getColumnIndexOrThrow("dateDD"));
                e.date = c.getLong(c.getColumnIndexOrThrow("date"));
                list.add(e);
            }
        }
        return list;
    }
}
