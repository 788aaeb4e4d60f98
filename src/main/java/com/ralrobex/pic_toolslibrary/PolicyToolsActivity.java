/*
 * Shows a title and body text passed by the caller in the TITLE and CONTENT intent extras, with a
 * back button. A missing extra yields null, which the TextView shows as empty text.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ViewClickDispatcher;

/**
 * Policy / user agreement screen showing the TITLE and CONTENT extras.
 */
public class PolicyToolsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_tools);
        ((TextView) findViewById(R.id.policy_title)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.policy_content)).setText(getIntent().getStringExtra("CONTENT"));
        findViewById(R.id.policy_back).setOnClickListener(new ViewClickDispatcher(this, 5));
    }
}
