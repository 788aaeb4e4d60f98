package androidx.appcompat.app;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.capture.CameraRuntime;
import camera.capture.CapturedCallbackWrapper;

import interop.ConfigSession;

import registry.CameraRepository;

import tasks.FutureTasks;

// kind 1: CameraX shut down; 2: AE precapture done; 6: capture options cleared; 8: capture options added;
// 10: no camera; 16: a camera released.
public final class CameraCompletionRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public CameraCompletionRunnable(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 1:
                ((CameraRuntime) a).mCameraExecutor.mExecutor.shutdown();
                ((CallbackToFutureAdapter.Completer<Void>) b).set(null);
                return;
            case 2:
                ((CallbackToFutureAdapter.Completer<Void>) b).set(null);
                return;
            case 6:
                ((ConfigSession) a).options.clear();
                ((CallbackToFutureAdapter.Completer<Void>) b).set(null);
                return;
            case 8:
                ((FutureTasks.TaskCompleter) b).set(null);
                return;
            case 10:
                ((CapturedCallbackWrapper) b).onError(new IllegalStateException("Not bound to a valid Camera [" + a + "]"));
                return;
            default:
                CameraRepository repository = (CameraRepository) a;
                synchronized (repository.mCamerasLock) {
                    repository.mReleasingCameras.remove(b);
                    if (repository.mReleasingCameras.isEmpty()) {
                        repository.deinitCompleter.set(null);
                        repository.deinitCompleter = null;
                        repository.mDeinitFuture = null;
                    }
                }
        }
    }
}
