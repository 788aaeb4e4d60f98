// Stand-in for CameraX's TextureView preview implementation: completes the next-frame completer.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

import tasks.FutureTasks;

public final class TextureViewImplementation {
    public final AtomicReference<FutureTasks.TaskCompleter> mNextFrameCompleter = new AtomicReference<>();

    public void onFrameUpdate() {
        FutureTasks.TaskCompleter completer = mNextFrameCompleter.getAndSet(null);
        if (completer != null) completer.set(null);
    }
}
