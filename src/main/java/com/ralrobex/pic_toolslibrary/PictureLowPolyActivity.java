/*
 * Screen that turns a picked image into a low-poly picture. onCreate inflates the layout, styles
 * the status bar, and wires the toolbar and three buttons to click listeners that receive this
 * activity and an index. The seek bar writes its value into the static LowPolySettings.pointCount.
 * PermissionCallback launches pickIntent under request code 101. onActivityResult then collects
 * the returned file paths and hands them to transitionAndLoad, which sets sourceBitmap and the
 * image view from the first path.
 */
package com.ralrobex.pic_toolslibrary;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.text.LowPolySettings;

import com.ralrobex.pic_toolslibrary.utils.ImageFileUtils;
import com.wh.shandu.R;

import app.click.PictureActionListener;
import app.click.PictureLowPolyClickListener;

import binding.ActivityPictureLowpolyBinding;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import statusbar.SdkConfig;

import transitions.TransitionHelper;

/**
 * Lets the user pick one or more images and set LowPolySettings.pointCount with the seek bar,
 * then generate and save through the click listeners.
 */
public class PictureLowPolyActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Bitmap sourceBitmap = null;
    public ActivityPictureLowpolyBinding binding;
 public   boolean pendingProcess;
   public  ImageView imageView;
    /**
     * PermissionCallback starts this intent once permission is granted, so onCreate must run first
     * to set the image type and the multiple-select extra.
     */
    public  Intent pickIntent=new Intent(Intent.ACTION_GET_CONTENT);
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates without a parent, so the root is attached to the window only by setContentView
        // on the next line.
        binding=(ActivityPictureLowpolyBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_picture_lowpoly, null, false, null);
        setContentView(binding.getRoot());
        imageView=binding.imageView;
        SdkConfig config=SdkConfig.with(this);
        config.setDarkIcons(true);
        config.setAppbarColor(R.color.appbarColor);
        config.setBackgroundColor(R.color.backgroundColor);
        config.setFitsWindow(true);
        config.apply();
        binding.toolbar.setTitle("LowPoly图片生成");
        setSupportActionBar(this.binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new PictureLowPolyClickListener(this, 0));
        // Resets LowPolySettings.pointCount to 1200 every time the screen is created; moving the seek
        // bar overwrites it.
        LowPolySettings.pointCount = 1200;
        pickIntent.setType("image/*");
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        binding.btnSelect.setOnClickListener(new PictureActionListener(this, 0));
        binding.btnGenerate.setOnClickListener(new PictureLowPolyClickListener(this, 1));
        binding.btnSave.setOnClickListener(new PictureActionListener(this, 1));
        binding.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                // Writes every reported value straight into the static field, so the bar's last
                // value replaces the default of 1200 set in onCreate.
                LowPolySettings.pointCount = value;
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 101 is the code PermissionCallback uses to start pickIntent; results with other codes
        // and cancelled picks are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            ArrayList<String> _filePath = new ArrayList<>();
            if (intent != null) {
                // With EXTRA_ALLOW_MULTIPLE set, the picker may return several URIs in ClipData; a
                // single pick may arrive only through getData, which the else branch handles.
                if (intent.getClipData() != null) {

                    for (int i3 = 0; i3 < intent.getClipData().getItemCount(); i3++) {
                        ClipData.Item itemAt = intent.getClipData().getItemAt(i3);
                         String path = ImageFileUtils.getPathFromUri(getApplicationContext(), itemAt.getUri());
                        _filePath.add(path);
                    }
                } else {
                     String path = ImageFileUtils.getPathFromUri(getApplicationContext(), intent.getData());
                    _filePath.add(path);

                }
            // Runs only when the intent is non-null, so an OK result without data loads nothing.
            transitionAndLoad(_filePath);
            }


        }
    }

    /**
     * Shows the first picked picture and makes it the source of the next generate.
     */
    public void transitionAndLoad(ArrayList<String> paths) {
        // Only the first path is used, and the rest of a multi-select is dropped; 2048 is passed
        // for both size arguments of the loader.
        sourceBitmap = com.ralrobex.pic_toolslibrary.utils.ImageUtils.loadBitmap(paths.get(0), 2048, 2048);
        imageView.setImageBitmap(sourceBitmap);
        pendingProcess = false;
    }
}
