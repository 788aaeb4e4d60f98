// Stand-in for the camera library's obfuscated ListenableFuture; a(...) adds a listener.
package e7;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface a_2<V> extends ListenableFuture<V> {
    default void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
