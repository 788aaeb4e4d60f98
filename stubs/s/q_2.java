// Stand-in for a CameraX runnable (kind 1: shutdown done).
package s;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class q_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public q_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((camera.capture.CameraRuntime) a).mCameraExecutor.mExecutor.shutdown();
        ((CallbackToFutureAdapter.Completer<Void>) b).set(null);
    }
}
