/*
 * Types for callback-driven futures: a task takes a completer that settles its future.
 */
package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FutureTasks {
    public interface TaskCallback {
        Object runTask(TaskCompleter completer);
    }

    public static final class TaskCompleter extends CallbackToFutureAdapter.Completer<Object> {
    }
}
