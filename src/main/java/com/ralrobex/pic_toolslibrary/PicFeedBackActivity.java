/*
 * Shows the feedback form and hands its back icon and submit text to two click dispatcher classes,
 * each built with this activity and a number.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

public final class PicFeedBackActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_feed_back);
        EditText input_feed_back = findViewById(R.id.input_feed_back);
        ((ImageView) findViewById(R.id.leftBack)).setOnClickListener(new ClickDispatcher(this, 3));
        TextView commitFeed = (TextView) findViewById(R.id.commit_feed);
        commitFeed.setOnClickListener(new ViewClickDispatcher(this, 2));
    }
}
