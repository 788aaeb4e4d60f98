// Stand-in for CameraX's PreviewView: shows the stand-in camera's preview frames.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * Extends ImageView and shows each frame as a bitmap, whereas CameraX's PreviewView is a
 * FrameLayout.
 */
public class PreviewView extends ImageView {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Maps view points to preview fractions (0..1); before layout, points fall on the invalid fallback. */
    public camera.capture.MeteringPointFactory getMeteringPointFactory() {
        PreviewViewMeteringPointFactory factory = new PreviewViewMeteringPointFactory();
        if (getWidth() > 0 && getHeight() > 0) {
            factory.mMatrix = new android.graphics.Matrix();
            factory.mMatrix.setScale(1F / getWidth(), 1F / getHeight());
        }
        return factory;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this::setImageBitmap;
    }

    public enum StreamState {
        IDLE, STREAMING
    }
}
