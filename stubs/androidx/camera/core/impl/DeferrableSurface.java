// Stand-in for CameraX's deferrable surface (its termination completer).
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferrableSurface {
    public final Object mLock = new Object();
    public CallbackToFutureAdapter.Completer<Void> mTerminationCompleter;

    /**
     * Unlike CameraX, ignores the use count and repeated closes.
     */
    public void close() {
        synchronized (mLock) {
            mTerminationCompleter.set(null);
        }
    }
}
