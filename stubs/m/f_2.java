// Stand-in for a CameraX camera2 runnable (kind 6: options cleared).
package m;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public f_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((interop.ConfigSession) a).options.clear();
        ((CallbackToFutureAdapter.Completer<Void>) b).set(null);
    }
}
