/*
 * Shows the privacy policy layout and sends taps on its back control to ViewClickDispatcher with
 * code 25.
 */
package com.cln.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Privacy policy page with a back arrow.
 */
public final class PolicyToolsSetActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_tools_set);
        findViewById(R.id.leftBack).setOnClickListener(new ViewClickDispatcher(this, 25));
    }
}
