/*
 * Holds one ListenableFuture of any result type in a final field fixed at construction.
 */
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancellationHolder {
    public final ListenableFuture<?> future;

    public CancellationHolder(ListenableFuture<?> future) {
        this.future = future;
    }
}
