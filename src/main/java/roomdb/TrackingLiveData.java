/*
 * LiveData whose value comes from a Callable. On the first observe it registers itself with the
 * container and runs the query at once. LiveDataContainer.refresh runs it again when one of its
 * tables changes.
 */
package roomdb;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.Callable;

/** A query's result that is computed when first observed and again when its tables change. */
public final class TrackingLiveData<T> extends LiveData<T> {
    final String[] tables;
    private final LiveDataContainer container;
    private final Callable<T> callable;

    public TrackingLiveData(DatabaseBase database, LiveDataContainer container, boolean inTransaction,
            Callable<T> callable, String[] tables) {
        this.container = container;
        this.callable = callable;
        this.tables = tables;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Only the first observe registers and queries; later observers get the value already
        // held.
        if (!container.tracked.contains(this)) {
            container.tracked.add(this);
            // Runs before super.observe, so the new observer is handed a value as soon as it is
            // active.
            refresh();
        }
        super.observe(owner, observer);
    }

    void refresh() {
        try {
            // setValue must be called on the main thread, so the table changes that trigger this
            // refresh must be reported from the main thread too.
            setValue(callable.call());
        } catch (Exception e) {
            // Wraps the query's checked exception, so a failing query throws out of observe or out
            // of the write that reported the change.
            throw new RuntimeException(e);
        }
    }
}
