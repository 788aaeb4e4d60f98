// Stand-in for AndroidX Concurrent's CallbackToFutureAdapter, over Guava's SettableFuture.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import tasks.FutureTasks;

public final class CallbackToFutureAdapter {
    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    /**
     * The future is never failed when the completer is dropped unset, unlike AndroidX, which fails
     * it once the completer is garbage-collected.
     */
    public static class Completer<T> {
        public final SettableFuture<T> future = SettableFuture.create();
        public Object tag;

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable t) {
            return future.setException(t);
        }
    }

    public static <T> ListenableFuture<T> getFuture(Resolver<T> resolver) {
        Completer<T> completer = new Completer<>();
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }

    public static ListenableFuture<Object> getFuture(FutureTasks.TaskCallback callback) {
        FutureTasks.TaskCompleter completer = new FutureTasks.TaskCompleter();
        completer.tag = callback.runTask(completer);
        return completer.future;
    }
}
