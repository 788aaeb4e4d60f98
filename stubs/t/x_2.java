// Stand-in for CameraX's deferrable surface (its termination completer).
package t;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class x_2 {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer<Void> d;

    public void close() {
        synchronized (a) {
            d.set(null);
        }
    }
}
