// Stand-in for CameraX's PreviewView: shows the stand-in camera's preview frames.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.camera.core.Preview;

public class PreviewView extends ImageView {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this::setImageBitmap;
    }

    public enum StreamState {
        IDLE, STREAMING
    }
}
