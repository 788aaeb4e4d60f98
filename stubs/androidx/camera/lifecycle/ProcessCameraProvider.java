// Stand-in for CameraX's ProcessCameraProvider: binds use cases to a stand-in camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static w.d_2<ProcessCameraProvider> getInstance(Context context) {
        w.d_2<ProcessCameraProvider> future = new w.d_2<>();
        future.set(INSTANCE);
        return future;
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.bindTo(null);
        }
        bound.clear();
    }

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
