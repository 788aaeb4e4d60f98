package camera.capture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;

import androidx.camera.view.PreviewViewMeteringPointFactory;

public abstract class MeteringPointFactory {
  public Rational sensorAspectRatio = null;

  /**
   * Creates a {@link MeteringPoint} from the given coordinates, mapped through the transform
   * matrix when one is set, otherwise placed at the fallback point.
   *
   * @param x The x coordinate of the point.
   * @param y The y coordinate of the point.
   * @return A {@link MeteringPoint} with the default size of 0.15.
   */
  public final MeteringPoint createPoint(float x, float y) {
    // Only the PreviewViewMeteringPointFactory subclass works here; any other throws ClassCastException.
    PreviewViewMeteringPointFactory factory = (PreviewViewMeteringPointFactory) this;
    float[] point = {x, y};
    PointF mapped;
    mapping: {
      // The matrix is read and applied under the factory's lock, and it maps the array in place.
      synchronized (factory) {
        Matrix matrix = factory.mMatrix;
        if (matrix == null) {
          // With no matrix, the given x and y are ignored and the fallback point is used.
          mapped = PreviewViewMeteringPointFactory.INVALID_POINT;
          break mapping;
        }
        matrix.mapPoints(point);
      }
      mapped = new PointF(point[0], point[1]);
    }
    return new MeteringPoint(mapped.x, mapped.y, 0.15F, sensorAspectRatio);
  }
}
