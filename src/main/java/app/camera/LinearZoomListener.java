package app.camera;

import android.widget.SeekBar;

import androidx.camera.core.CameraControl;

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

/**
 * Zooms the camera linearly with the bar's progress.
 */
public final class LinearZoomListener implements SeekBar.OnSeekBarChangeListener {
    private final NewMtCameraMaginActivity activity;

    public LinearZoomListener(NewMtCameraMaginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.cameraControl != null) {
            ((CameraControl) activity.cameraControl).setLinearZoom(progress / (float) seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
