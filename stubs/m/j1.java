// Stand-in for CameraX's capture session (its closing completer).
package m;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class j1 {
    public CallbackToFutureAdapter.Completer<Void> r;

    public void close() {
        r.set(null);
    }
}
