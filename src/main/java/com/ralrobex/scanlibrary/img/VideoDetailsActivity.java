/*
 * Shows the video's path from the "path" extra as the title. The action button goes through
 * ClickDispatcher with code 15. recover copies the file under its own name into the app's external
 * folder of the given type, media-scans the copy, toasts its path and can finish the screen.
 */
package com.ralrobex.scanlibrary.img;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.click.ClickDispatcher;
import r9.MediaScanner;

/**
 * A video found on storage (the "path" extra); recover copies it into the app's folder.
 */
public final class VideoDetailsActivity extends AppCompatActivity {
    /**
     * Must be non-null before recover runs, since it builds the source File.
     */
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_screen);
        videoPath = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.img_title)).setText(videoPath);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.img_action).setOnClickListener(new ClickDispatcher(this, 15));
    }

    public void recover(boolean finishAfter, String folder) {
        File source = new File(videoPath);
        // Keeps the source file name, so recovering the same video twice targets the same file.
        File target = new File(getExternalFilesDir(folder), source.getName());
        try {
            // REPLACE_EXISTING overwrites an earlier copy instead of failing.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // On failure the screen stays open whatever finishAfter says.
            return;
        }
        new MediaScanner(this).scanFile(target.getAbsolutePath());
        Toast.makeText(this, target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        // Finishes only after the copy, the scan request and the toast.
        if (finishAfter) {
            finish();
        }
    }
}
