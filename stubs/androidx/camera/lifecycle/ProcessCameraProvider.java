// Stand-in for CameraX's ProcessCameraProvider: binds use cases to a stand-in camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();
    public camera.capture.CameraRuntime mCameraX;
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(sAppInstance);
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.bindTo(null);
        }
        bound.clear();
    }

    /**
     * The lifecycle owner is ignored, so use cases stay bound until unbindAll rather than
     * following the owner's lifecycle as in CameraX.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Camera camera = new Camera(selector);
        for (UseCase useCase : useCases) {
            if (useCase != null) {
                useCase.bindTo(camera);
            }
        }
        bound.addAll(Arrays.asList(useCases));
        bound.remove(null);
        return camera;
    }
}
