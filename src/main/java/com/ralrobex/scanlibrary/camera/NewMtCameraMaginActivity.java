/*
 * Runs a full-screen CameraX capture screen with zoom and brightness sliders, capture,
 * camera-switch, flash and gallery buttons, plus loading and error feedback from an OcrViewModel.
 * onCreate wires the views and listeners and sets the window look. It then decides from the
 * current grants and a stored "already asked" flag whether to start the camera, ask for
 * permissions once, or show a toast and close. onRequestPermissionsResult records that the request
 * happened and starts the camera or closes the same way. onResume refreshes the gallery button
 * with a circle-cropped picture each time the screen returns.
 */
package com.ralrobex.scanlibrary.camera;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;


import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.scanlibrary.camera.view.FocusImageView;
import com.wh.shandu.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.ButtonClickListener;
import app.camera.CameraBindTask;
import app.camera.CaptureClickListener;
import app.camera.LandscapeObserver;
import app.camera.LightZoomListener;
import app.camera.LinearZoomListener;
import app.camera.MessageObserver;

import o4.LoadingDialog;

import ocr.OcrViewModel;

import r9.MediaScanner;


import com.ralrobex.pic_toolslibrary.utils.PreferenceDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class NewMtCameraMaginActivity extends AppCompatActivity {

    /**
     * Holds the one property handle for hasGetPermission, passed to the delegate's getValue and
     * setValue so it can tell which property is being read or written.
     */
    public static final KProperty<?>[] hasPermissionProps;

    /**
     * Every entry must be granted before the camera starts. allPermissionsGranted checks them in
     * this order, and onCreate requests them all together.
     */
    public static final String[] requiredPermissions;

    /**
     * The public camera fields here are never assigned by this class itself, so any other code
     * that reads them sees null until something else sets them.
     */
    public ImageCapture imageCapture;
    public CameraControl cameraControl;
    public CameraInfo cameraInfo;
    public FocusImageView focusView;
    public int flashMode = 2;
    public ImageButton photoViewButton;
    public SeekBar linearZoomBar;
    public SeekBar lightZoomBar;
    public PreviewView viewFinder;
    /**
     * Capture starts on the back camera.
     */
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Persisted in shared preferences, so it survives restarts. It turns true after the first
     * permission dialog returns, whatever the user chose.
     */
    public final PreferenceDelegate<Boolean> hasGetPermission = new PreferenceDelegate<>("ISHASCAMERAPERMISS", Boolean.FALSE);
    public ExecutorService es;
    public MediaScanner mediaScanner;
    public LoadingDialog loadingDialog;
    public OcrViewModel viewModel;
    public String photoPath = "";

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(NewMtCameraMaginActivity.class,
                "hasGetPermission", "getHasGetPermission()Z", 0);
        KProperty<?>[] props = new KProperty[1];
        props[0] = propertyReference;
        hasPermissionProps = props;
        String[] perms = new String[]{
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        };
        requiredPermissions = perms;
    }

    @SuppressLint("LongLogTag")
    public final void startCamera() {
        // CameraX hands out the provider asynchronously. The bind task runs on the main executor
        // once the future completes, which is the thread CameraX requires for binding use cases to
        // a lifecycle.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        CameraBindTask bindTask = new CameraBindTask(future, this, 0);
        Executor executor = ContextCompat.getMainExecutor(this);
        future.addListener(bindTask, executor);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mt_camera_layout);
        loadingDialog = new LoadingDialog(this, R.style.dialog);
        OcrViewModel model = new ViewModelProvider(this).get(OcrViewModel.class);
        viewModel = model;
        if (model != null) {
            LiveData loading = model.isLoading;
            if (loading != null) {
                loading.observe(this, new LandscapeObserver(this, 0));
            }
        }
        OcrViewModel currentModel = viewModel;
        if (currentModel != null) {
            LiveData message = currentModel.errorMessage;
            if (message != null) {
                message.observe(this, new MessageObserver(this, 1));
            }
        }
        // transparent status bar drawn over the layout
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // system-bar-backgrounds flag is set, so both flag changes must stay next to the color
        // call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new ButtonClickListener(this, 0));
        }
        linearZoomBar = (SeekBar) findViewById(R.id.linear_zoom);
        lightZoomBar = (SeekBar) findViewById(R.id.light_zoom);
        viewFinder = (PreviewView) findViewById(R.id.viewFinder);
        photoViewButton = (ImageButton) findViewById(R.id.photo_view_button);
        SeekBar lightBar = lightZoomBar;
        if (lightBar != null) {
            lightBar.setOnSeekBarChangeListener(new LightZoomListener(this));
        }
        SeekBar linearBar = linearZoomBar;
        if (linearBar != null) {
            linearBar.setOnSeekBarChangeListener(new LinearZoomListener(this));
        }
        ((ImageButton) findViewById(R.id.camera_capture_button)).setOnClickListener(new CaptureClickListener(this, 0));
        ((ImageButton) findViewById(R.id.camera_switch_button)).setOnClickListener(new ButtonClickListener(this, 1));
        ImageButton photoButton = photoViewButton;
        if (photoButton != null) {
            photoButton.setOnClickListener(new CaptureClickListener(this, 1));
        }
        ((ImageButton) findViewById(R.id.flash_switch_button)).setOnClickListener(new ButtonClickListener(this, 2));
        SeekBar zoomBar = linearZoomBar;
        if (zoomBar != null) {
            // The zoom listener is already attached, so a progress change here would reach it the
            // same way a user drag does.
            zoomBar.setProgress(0);
        }
        // start with half screen brightness
        Window brightnessWindow = getWindow();
        WindowManager.LayoutParams attributes = brightnessWindow.getAttributes();
        // This overrides the system brightness for this window only, on a 0.0 to 1.0 scale.
        attributes.screenBrightness = 0.5F;
        brightnessWindow.setAttributes(attributes);
        SeekBar brightnessBar = lightZoomBar;
        if (brightnessBar != null) {
            // Keeps the slider in step with the window value: 0.5 * 255.0 = 127.5, truncated to
            // 127.
            brightnessBar.setProgress((int) (0.5F * 255.0));
        }
        focusView = (FocusImageView) findViewById(R.id.focus_view);
        // The delegate's static preferences are assigned here, ahead of the first hasGetPermission
        // read two lines below.
        PreferenceDelegate.preferences = getSharedPreferences(getPackageName(), 0);
        if (allPermissionsGranted()) {
            startCamera();
        } else if (!hasGetPermission.getValue(hasPermissionProps[0])) {
            // Request code 10 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(this, requiredPermissions, 10);
        } else {
            Toast.makeText(this,
                    "\u6ca1\u6709\u76f8\u673a\u6388\u6743\u4e0e\u672c\u5730\u5b58\u50a8\u6743\u9650\u6388\u6743\uff0c\u65e0\u6cd5\u4f7f\u7528\uff01",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        // This is created after the permission branch but on every path, even after finish().
        // onDestroy can therefore shut it down without a null check.
        es = Executors.newSingleThreadExecutor();
        mediaScanner = new MediaScanner(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code are passed to super only, and nothing else
        // happens.
        if (requestCode == 10) {
            // The flag is stored before the outcome is known, so a denial is also remembered. A
            // later onCreate will then not prompt again.
            hasGetPermission.setValue(hasPermissionProps[0], Boolean.TRUE);
            // Grants are rechecked through the system rather than read from grantResults. If the
            // user allowed camera but denied storage, this returns false and the activity closes.
            if (allPermissionsGranted()) {
                startCamera();
            } else {
                Toast.makeText(this,
                        "\u6ca1\u6709\u76f8\u673a\u6388\u6743\u4e0e\u672c\u5730\u5b58\u50a8\u6743\u9650\u6388\u6743\uff0c\u65e0\u6cd5\u4f7f\u7528\uff01",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public final boolean allPermissionsGranted() {
        // Stops at the first permission not granted. For example, with camera granted and write
        // storage denied, it returns false on the second entry without checking the third.
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets tasks already queued run to completion but accepts no new ones.
        es.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a picture saved while the screen was away shows up when it
        // returns.
        String picturesPath = PathUtils.getExternalAppPicturesPath();
        // The collection is read as an ArrayList whose last element is taken as the thumbnail
        // source.
        Collection collection = v.e_2.h(picturesPath);
        RequestBuilder<Drawable> request;
        if (!collection.isEmpty()) {
            RequestManager manager = Glide.with(this);
            ArrayList list = (ArrayList) collection;
            // show the newest picture as thumbnail
            request = manager.load((String) list.get(list.size() - 1));
        } else {
            // With no pictures in the folder, the button falls back to the bundled photo icon.
            request = Glide.with(this).load(R.drawable.camera_ic_photo);
        }
        // The circle crop applies to both the stored picture and the fallback icon before Glide
        // loads the result into photoViewButton.
        RequestBuilder<Drawable> styledRequest = request.apply(RequestOptions.circleCropTransform());
        styledRequest.into(photoViewButton);
    }
}
