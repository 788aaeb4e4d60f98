/*
 * Decodes the picture at the "path" extra into currentResult and shows it. The action button goes
 * through ViewClickDispatcher with code 17. saveResult writes currentResult as a PNG into the
 * external app pictures folder, media-scans the file, and can toast the saved path.
 */
package com.ralrobex.scanlibrary.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PathUtils;
import com.wh.shandu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.click.ViewClickDispatcher;
import r9.MediaScanner;

/**
 * Shows the processed picture of the "path" extra; save writes it into the app's pictures folder.
 */
public final class ImgDetailsActivity extends AppCompatActivity {
    public Bitmap currentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_screen);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.img_action).setOnClickListener(new ViewClickDispatcher(this, 17));
        String path = getIntent().getStringExtra("path");
        // A missing extra leaves currentResult null and the view empty.
        currentResult = path == null ? null : BitmapFactory.decodeFile(path);
        ((ImageView) findViewById(R.id.img_view)).setImageBitmap(currentResult);
    }

    /**
     * Needs currentResult to be non-null; showToast false saves without reporting the path.
     */
    public void saveResult(boolean showToast) {
        // The millisecond timestamp gives every save a new file instead of overwriting.
        File file = new File(PathUtils.getExternalAppPicturesPath(), "result_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            currentResult.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // After a write failure the file is neither scanned nor reported.
            return;
        }
        // Scanning after the write makes the new file visible to media apps.
        new MediaScanner(this).scanFile(file.getAbsolutePath());
        if (showToast) {
            Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }
}
