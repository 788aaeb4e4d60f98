// Stand-in for CameraX's Preview: hands the bound camera's frames to its surface provider, anew on each zoom.
package androidx.camera.core;

import android.graphics.Bitmap;

public class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        show();
    }

    @Override
    public void bindTo(Camera camera) {
        super.bindTo(camera);
        if (camera != null) {
            camera.zoomState.observeForever(zoom -> show());
        }
        show();
    }

    /**
     * Sends one frame on each provider change, bind or zoom change, not a stream as in CameraX.
     */
    private void show() {
        if (camera != null && surfaceProvider != null) {
            surfaceProvider.onFrame(camera.frame());
        }
    }

    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
