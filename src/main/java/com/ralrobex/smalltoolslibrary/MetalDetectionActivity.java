/*
 * Shows the metal detection layout and attaches a ClickDispatcher, built with this activity and
 * 19, to the leftBack view; no other view gets a handler here.
 */
package com.ralrobex.smalltoolslibrary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;

/**
 * Small tool screen of which only the back arrow is wired.
 */
public final class MetalDetectionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detection);
        findViewById(R.id.leftBack).setOnClickListener(new ClickDispatcher(this, 19));
    }
}
