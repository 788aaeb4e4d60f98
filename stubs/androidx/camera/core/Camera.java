// Stand-in for CameraX's Camera: a plain camera whose frames come from the picture the system
// property "camera.picture" names, or from a generated one; zoom and torch act on its frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.lifecycle.MutableLiveData;

/**
 * CameraX's Camera is an interface that the library implements; here a new concrete camera is
 * built for each bind.
 */
public class Camera {
    public final CameraSelector selector;
    public final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(1f, 0f));
    public final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private final CameraControl control = new CameraControl(this);
    private final CameraInfo info = new CameraInfo(this);

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    /** The current frame: the picture, mirrored for the front lens and cropped by the zoom ratio. */
    public Bitmap frame() {
        String path = System.getProperty("camera.picture");
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) {
            picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(selector.lensFacing == CameraSelector.LENS_FACING_BACK ? 0xFF3A7BD5 : 0xFFD5803A);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawCircle(320, 240, 120, paint);
        }
        float zoom = zoomState.getValue().getZoomRatio();
        int w = picture.getWidth(), h = picture.getHeight();
        // At zoom 2, a 640x480 picture keeps its centred 320x240 region, which the matrix then
        // scales back to 640x480.
        int cw = Math.max(1, (int) (w / zoom)), ch = Math.max(1, (int) (h / zoom));
        Matrix matrix = new Matrix();
        matrix.setScale(selector.lensFacing == CameraSelector.LENS_FACING_FRONT ? -zoom : zoom, zoom);
        return Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
    }
}
