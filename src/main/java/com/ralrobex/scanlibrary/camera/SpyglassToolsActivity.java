/*
 * Sets up the magnifier screen and hands the camera provider future, this activity and 0 to
 * CameraMagnifyTask. That task runs on the main executor once the provider is ready. The public
 * fields hold camera state; this class itself assigns only their defaults. The shutter button
 * saves a JPEG named by the current millisecond into the external app pictures folder, then toasts
 * the saved path or the error message.
 */
package com.ralrobex.scanlibrary.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PathUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.ralrobex.scanlibrary.camera.view.FocusImageView;
import com.wh.shandu.R;

import java.io.File;

import app.camera.CameraMagnifyTask;

/**
 * Magnifier: a zoomable preview (pinch, tap to focus) whose frames are analysed while
 * autoFocusEnabled; the shutter saves a photo into the app's pictures folder.
 */
public final class SpyglassToolsActivity extends AppCompatActivity {
    public PreviewView previewView;
    public FocusImageView focusView;
    /**
     * Never assigned in this class; takePhoto depends on it being set before the shutter is
     * pressed.
     */
    public ImageCapture imageCapture;
    /**
     * Starts with flash off and the back camera.
     */
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    public CameraInfo cameraInfo;
    public CameraControl cameraControl;
    /**
     * True from the start.
     */
    public boolean autoFocusEnabled = true;
    public Bitmap bitmapBuffer;
    public YuvToRgbConverter converter = new YuvToRgbConverter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spyglass_tools);
        previewView = findViewById(R.id.viewFinder);
        focusView = findViewById(R.id.focus_view);
        findViewById(R.id.camera_capture_button).setOnClickListener(v -> takePhoto());
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread after the provider future completes, not during
        // onCreate.
        future.addListener(new CameraMagnifyTask(future, this, 0), ContextCompat.getMainExecutor(this));
    }

    private void takePhoto() {
        // Unlike the recognition camera, this writes to the shared app pictures folder rather than
        // the cache, so photos persist.
        File file = new File(PathUtils.getExternalAppPicturesPath(), System.currentTimeMillis() + ".jpg");
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        // Only the full path is reported.
                        Toast.makeText(SpyglassToolsActivity.this, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        Toast.makeText(SpyglassToolsActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
