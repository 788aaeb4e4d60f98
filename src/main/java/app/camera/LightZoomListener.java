package app.camera;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

/**
 * Sets the screen brightness to progress / 255.
 */
public final class LightZoomListener implements SeekBar.OnSeekBarChangeListener {
    private final NewMtCameraMaginActivity activity;

    public LightZoomListener(NewMtCameraMaginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = progress / 255F;
        activity.getWindow().setAttributes(attributes);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
