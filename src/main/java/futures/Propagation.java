/*
 * Forwards a future's outcome to a completer once the future is done. A listener on the input
 * future runs on the given executor and hands the completer either the value passed through the
 * function, or the failure. Cancellation of the input fails the completer rather than cancelling
 * it.
 */
package futures;

import com.google.common.util.concurrent.Futures;

import concurrent.CancellationHolder;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

import tasks.FutureTasks;

// Completes a completer with the (transformed) result of a future.
public final class Propagation {
    public static final Function<Object, Object> identity = value -> value;

    public static void propagate(boolean useTransform, CancellationHolder input, Function<Object, Object> function, FutureTasks.TaskCompleter completer, Executor executor) {
        input.future.addListener(() -> {
            try {
                // Futures.getDone does not block here, because the listener only runs after the
                // future has completed.
                completer.set(function.apply(Futures.getDone(input.future)));
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the completer fails with the original cause,
                // not the wrapper.
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setException(e);
            }
        }, executor);
    }
}
