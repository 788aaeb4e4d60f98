// Stand-in for CameraX's CameraInfo.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public class CameraInfo {
    private final Camera camera;

    CameraInfo(Camera camera) {
        this.camera = camera;
    }

    public LiveData<ZoomState> getZoomState() {
        return camera.zoomState;
    }

    public LiveData<Integer> getTorchState() {
        return camera.torchState;
    }

    public int getLensFacing() {
        return camera.selector.lensFacing;
    }
}
