// Stand-in for CameraX's CameraControl: zoom, torch and focus act on the stand-in camera's state.
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class CameraControl {
    private final Camera camera;

    CameraControl(Camera camera) {
        this.camera = camera;
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        // Out-of-range values are clamped here (to 1..8, and to 0..1 in setLinearZoom), whereas
        // CameraX fails the future with an IllegalArgumentException.
        float r = Math.max(1f, Math.min(8f, ratio));
        camera.zoomState.setValue(new ZoomState(r, (r - 1f) / 7f));
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> setLinearZoom(float linear) {
        float l = Math.max(0f, Math.min(1f, linear));
        camera.zoomState.setValue(new ZoomState(1f + l * 7f, l));
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> enableTorch(boolean on) {
        camera.torchState.setValue(on ? 1 : 0);
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        return Futures.immediateFuture(new FocusMeteringResult(action.x >= 0 && action.x <= 1 && action.y >= 0 && action.y <= 1));
    }
}
