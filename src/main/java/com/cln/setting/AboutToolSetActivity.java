/*
 * Sets up the about page. The back control goes to ViewClickDispatcher with code 23, and the logo
 * goes to ClickDispatcher with code 22.
 */
package com.cln.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

/**
 * About page; ten taps on the logo copy the device id.
 */
public final class AboutToolSetActivity extends AppCompatActivity {
    /**
     * Public tap counter that starts at 0 for each new activity; this class never writes it.
     */
    public int clickCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tool_set);
        findViewById(R.id.leftBack).setOnClickListener(new ViewClickDispatcher(this, 23));
        findViewById(R.id.about_logo).setOnClickListener(new ClickDispatcher(this, 22));
    }
}
