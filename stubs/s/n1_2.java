// Stand-in for CameraX's processing image reader (its close completer).
package s;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class n1_2 {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer<Void> k;

    public void close() {
        synchronized (a) {
            k.set(null);
        }
    }
}
