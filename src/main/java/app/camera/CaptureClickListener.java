package app.camera;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.scanlibrary.camera.NewAlbumActivity;
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity;

import java.io.File;

/**
 * Kind 0 takes a photo into the app's pictures folder, media-scans it and shows it as the
 * thumbnail; kind 1 opens the album.
 */
public final class CaptureClickListener implements View.OnClickListener {
    private final NewMtCameraMaginActivity activity;
    private final int kind;

    public CaptureClickListener(NewMtCameraMaginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, NewAlbumActivity.class));
            return;
        }
        ImageCapture capture = (ImageCapture) activity.imageCapture;
        if (capture == null) {
            return;
        }
        activity.photoPath = new File(PathUtils.getExternalAppPicturesPath(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(new File(activity.photoPath)).build();
        capture.takePicture(options, activity.es, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults results) {
                activity.mediaScanner.scanFile(activity.photoPath);
                activity.runOnUiThread(() -> Glide.with(activity).load(activity.photoPath).apply(RequestOptions.circleCropTransform()).into(activity.photoViewButton));
            }

            @Override
            public void onError(ImageCaptureException exception) {
                activity.runOnUiThread(() -> Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }
}
