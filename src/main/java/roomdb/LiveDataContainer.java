/*
 * Keeps the live queries that are being watched. When a table changes, it refreshes those that
 * read that table and drops those that no longer have observers.
 */
package roomdb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LiveDataContainer {
    public final DatabaseBase database;
    final List<TrackingLiveData<?>> tracked = new ArrayList<>();

    LiveDataContainer(DatabaseBase database) {
        this.database = database;
    }

    void refresh(String table) {
        // Iterates over a copy, so removing entries from tracked in the loop cannot throw
        // ConcurrentModificationException.
        for (TrackingLiveData<?> data : new ArrayList<>(tracked)) {
            // An entry with no observers left is dropped without being refreshed, and it only
            // returns if observe is called again.
            if (!data.hasObservers()) {
                tracked.remove(data);
            } else if (Arrays.asList(data.tables).contains(table)) {
                data.refresh();
            }
        }
    }
}
