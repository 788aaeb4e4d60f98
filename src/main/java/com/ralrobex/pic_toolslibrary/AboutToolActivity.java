/*
 * Sets up the about screen, routing the back control to ClickDispatcher and the logo to
 * ViewClickDispatcher, both with code 0.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

/**
 * About screen: back, and ten taps on the logo copy the device id.
 */
public class AboutToolActivity extends AppCompatActivity {
    /**
     * Public tap counter that starts at 0; this class never changes it.
     */
    public int clickCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tool);
        findViewById(R.id.about_back).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.about_logo).setOnClickListener(new ViewClickDispatcher(this, 0));
    }
}
