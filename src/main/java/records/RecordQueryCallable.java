/*
 * Callable that runs a fixed BoundQuery through RecordDaoImpl's row mapping, so a TrackingLiveData
 * can re-run it whenever its tables change.
 */
package records;

import java.util.List;
import java.util.concurrent.Callable;

import entity.CalendarEntry;
import roomdb.BoundQuery;

public final class RecordQueryCallable implements Callable<List<CalendarEntry>> {
    private final RecordDaoImpl dao;
    private final BoundQuery query;

    public RecordQueryCallable(RecordDaoImpl dao, BoundQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CalendarEntry> call() {
        return dao.read(query);
    }
}
