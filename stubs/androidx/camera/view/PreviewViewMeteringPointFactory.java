// Stand-in for CameraX's preview metering-point factory.
package androidx.camera.view;

import android.graphics.Matrix;
import android.graphics.PointF;

import camera.capture.MeteringPointFactory;

public class PreviewViewMeteringPointFactory extends MeteringPointFactory {
    public static final PointF INVALID_POINT = new PointF(2F, 2F);
    public Matrix mMatrix;
}
