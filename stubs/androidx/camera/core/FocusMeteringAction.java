// Stand-in for CameraX's FocusMeteringAction: a focus point in preview fractions (0..1).
package androidx.camera.core;

/**
 * Keeps only one point's coordinates; CameraX's action also holds metering modes and an
 * auto-cancel duration.
 */
public class FocusMeteringAction {
    public final float x;
    public final float y;

    private FocusMeteringAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static class Builder {
        private final float x;
        private final float y;

        public Builder(camera.capture.MeteringPoint point) {
            x = point.x;
            y = point.y;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(x, y);
        }
    }
}
