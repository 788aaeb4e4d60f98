/*
 * Data access for calendar entries: insert one entry, or list one year's entries.
 */
package records;

import java.util.List;

import entity.CalendarEntry;

public interface RecordDao {
    void insert(CalendarEntry entry);

    List<CalendarEntry> yearRecords(String year);
}
