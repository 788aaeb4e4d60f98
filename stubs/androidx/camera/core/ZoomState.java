// Stand-in for CameraX's ZoomState (ratio 1 to 8).
package androidx.camera.core;

public class ZoomState {
    private final float ratio;
    private final float linear;

    public ZoomState(float ratio, float linear) {
        this.ratio = ratio;
        this.linear = linear;
    }

    public float getZoomRatio() {
        return ratio;
    }

    public float getLinearZoom() {
        return linear;
    }

    /**
     * Fixed at 1 and 8 here, while CameraX reports the device's own range.
     */
    public float getMinZoomRatio() {
        return 1f;
    }

    public float getMaxZoomRatio() {
        return 8f;
    }
}
