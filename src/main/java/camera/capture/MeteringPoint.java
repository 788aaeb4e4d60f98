/*
 * Immutable value that holds a metering point's x, y and size together with a surface aspect
 * ratio.
 */
package camera.capture;

import android.util.Rational;

public final class MeteringPoint {
    public final float x;
    public final float y;
    public final float size;
    public final Rational surfaceAspectRatio;

    public MeteringPoint(float x, float y, float size, Rational surfaceAspectRatio) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }
}
