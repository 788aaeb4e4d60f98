/*
 * Represents a bound camera by its sensor rotation. Capture produces a generated grey JPEG in
 * memory, and release returns a future that is already complete.
 */
package cameraimpl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;

public class AttachedCamera {
    public final int sensorRotation;

    public AttachedCamera(int sensorRotation) {
        this.sensorRotation = sensorRotation;
    }

    // A plain grey JPEG frame.
    public byte[] takePicture(int jpegQuality) {
        // Fills a 640x480 ARGB_8888 bitmap with grey, then compresses it to JPEG at the given
        // 0-100 quality into a byte buffer.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        return out.toByteArray();
    }

    // Releases the camera.
    public ListenableFuture<Void> f() {
        // The future is already done, so anything waiting on it continues without blocking.
        return Futures.immediateVoidFuture();
    }
}
