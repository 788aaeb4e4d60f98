package app.camera;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity;

import gesture.GestureListener;

/**
 * Magnifier gestures: a pinch zooms, a tap focuses there.
 */
public final class MagnifierZoomListener implements GestureListener.Listener {
    private final SpyglassToolsActivity activity;

    public MagnifierZoomListener(SpyglassToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoom(float scale) {
        activity.cameraControl.setZoomRatio(activity.cameraInfo.getZoomState().getValue().getZoomRatio() * scale);
    }

    @Override
    public void onClick(float x, float y) {
        activity.focusView.startFocus(x, y);
        ListenableFuture<FocusMeteringResult> future = activity.cameraControl.startFocusAndMetering(
                new FocusMeteringAction.Builder(activity.previewView.getMeteringPointFactory().createPoint(x, y)).build());
        future.addListener(new CameraMagnifyTask(future, activity, 1), ContextCompat.getMainExecutor(activity));
    }
}
