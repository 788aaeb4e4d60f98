// Stand-in for CameraX's processing image reader (its close completer).
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProcessingImageReader {
    public final Object mLock = new Object();
    public CallbackToFutureAdapter.Completer<Void> mCloseCompleter;

    public void close() {
        synchronized (mLock) {
            mCloseCompleter.set(null);
        }
    }
}
