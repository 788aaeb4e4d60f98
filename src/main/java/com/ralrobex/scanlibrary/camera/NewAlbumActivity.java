/*
 * Lists photos from the app's pictures folder through v.e_2.h, then shows the last entry with
 * Glide. currentIndex marks the photo on screen. Back finishes; delete goes through
 * ViewClickDispatcher with code 14.
 */
package com.ralrobex.scanlibrary.camera;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.wh.shandu.R;

import java.util.List;

import app.click.ViewClickDispatcher;

/**
 * The photos taken with the camera, oldest first, opened on the newest; delete removes the
 * current one.
 */
public final class NewAlbumActivity extends AppCompatActivity {
    public List<String> photoPaths;
    public int currentIndex;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_album);
        imageView = findViewById(R.id.album_image);
        findViewById(R.id.album_back).setOnClickListener(v -> finish());
        findViewById(R.id.album_delete).setOnClickListener(new ViewClickDispatcher(this, 14));
        photoPaths = v.e_2.h(PathUtils.getExternalAppPicturesPath());
        // Starts at the last entry; an empty list gives -1.
        currentIndex = photoPaths.size() - 1;
        // Guards the empty case, so nothing is loaded and the view stays blank.
        if (currentIndex >= 0) {
            Glide.with(this).load(photoPaths.get(currentIndex)).into(imageView);
        }
    }
}
