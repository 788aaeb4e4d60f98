/*
 * Sets up the feedback page by routing its two controls to shared dispatchers. Back goes to
 * ViewClickDispatcher with code 24, and commit goes to ClickDispatcher with code 23.
 */
package com.cln.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

/**
 * Feedback page; committing swaps the input for a thank-you.
 */
public final class FeedBackSettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_setting);
        findViewById(R.id.leftBack).setOnClickListener(new ViewClickDispatcher(this, 24));
        findViewById(R.id.commit_feed).setOnClickListener(new ClickDispatcher(this, 23));
    }
}
