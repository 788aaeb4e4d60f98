/*
 * Shows the level layout and attaches a ViewClickDispatcher, built with this activity and 21, to
 * the leftBack view; no other view gets a handler here.
 */
package com.ralrobex.smalltoolslibrary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Small tool screen of which only the back arrow is wired.
 */
public final class SmallLevelActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_level);
        findViewById(R.id.leftBack).setOnClickListener(new ViewClickDispatcher(this, 21));
    }
}
