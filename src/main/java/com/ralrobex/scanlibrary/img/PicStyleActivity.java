/*
 * Loads the picture at the "path" extra with Glide into img_view; back is handled by
 * ViewClickDispatcher with code 19.
 */
package com.ralrobex.scanlibrary.img;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Shows the picture of the "path" extra; back closes.
 */
public final class PicStyleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_screen);
        findViewById(R.id.img_back).setOnClickListener(new ViewClickDispatcher(this, 19));
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.img_view));
    }
}
