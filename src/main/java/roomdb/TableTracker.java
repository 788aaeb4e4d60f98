/*
 * Maps each table name to its position and owns the container that refreshes live queries.
 */
package roomdb;

import java.util.HashMap;
import java.util.Map;

/** Knows the tables and re-runs the tracked queries of a table when it changes. */
public final class TableTracker {
    public final LiveDataContainer liveDataContainer;
    public final Map<String, Integer> tableIds = new HashMap<>();

    TableTracker(DatabaseBase database, String[] tables) {
        liveDataContainer = new LiveDataContainer(database);
        for (int i = 0; i < tables.length; i++) {
            // The id is the name's position in the array, e.g. the second table gets 1; a repeated
            // name keeps its last position.
            tableIds.put(tables[i], i);
        }
    }

    public String[] resolveViews(String[] names) {
        // Returns the same array unchanged.
        return names;
    }

    /**
     * Forwards to refresh synchronously on the caller's thread.
     */
    public void notifyChanged(String table) {
        liveDataContainer.refresh(table);
    }
}
