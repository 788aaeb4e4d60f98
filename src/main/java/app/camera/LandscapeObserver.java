package app.camera;

import androidx.lifecycle.Observer;

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

/**
 * Shows the loading dialog while the view model is loading.
 */
public final class LandscapeObserver implements Observer<Boolean> {
    private final NewMtCameraMaginActivity activity;

    public LandscapeObserver(NewMtCameraMaginActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            activity.loadingDialog.show();
        } else {
            activity.loadingDialog.dismiss();
        }
    }
}
