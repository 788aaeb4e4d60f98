package app.camera;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

/**
 * Toasts the view model's error message and ends the loading dialog.
 */
public final class MessageObserver implements Observer<String> {
    private final NewMtCameraMaginActivity activity;

    public MessageObserver(NewMtCameraMaginActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
