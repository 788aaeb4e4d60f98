package app.camera;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

import gesture.GestureListener;

/**
 * Camera screen gestures: a pinch zooms, a tap focuses there.
 */
public final class ZoomTouchListener implements GestureListener.Listener {
    private final NewMtCameraMaginActivity activity;

    public ZoomTouchListener(NewMtCameraMaginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoom(float scale) {
        float ratio = ((CameraInfo) activity.cameraInfo).getZoomState().getValue().getZoomRatio();
        ((CameraControl) activity.cameraControl).setZoomRatio(ratio * scale);
    }

    @Override
    public void onClick(float x, float y) {
        activity.focusView.startFocus(x, y);
        ListenableFuture<FocusMeteringResult> future = ((CameraControl) activity.cameraControl).startFocusAndMetering(
                new FocusMeteringAction.Builder(activity.viewFinder.getMeteringPointFactory().createPoint(x, y)).build());
        future.addListener(new CameraBindTask(future, activity, 1), ContextCompat.getMainExecutor(activity));
    }
}
