/*
 * Shows the current time and date, refreshed once a second by a Runnable that reposts itself on
 * the root view. Taps go through ViewClickDispatcher with code 20. isLightMode starts true.
 * onDestroy removes the pending tick to end the loop.
 */
package com.ralrobex.smalltoolslibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.click.ViewClickDispatcher;

/**
 * Full-screen clock; a tap swaps the light and dark faces.
 */
public final class ClockActivity extends AppCompatActivity {
    public boolean isLightMode = true;
    public View rootLayout;
    public TextView timeText;
    public TextView dateText;
    /**
     * Each run formats the time as 24-hour HH:mm:ss and the date with the weekday name, both in
     * the default locale.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Date now = new Date();
            timeText.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
            dateText.setText(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault()).format(now));
            // Reposting from inside run keeps one tick pending at a time; roughly 1000 ms passes
            // between updates.
            rootLayout.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        rootLayout = findViewById(R.id.rootLayout);
        timeText = findViewById(R.id.timeText);
        dateText = findViewById(R.id.dateText);
        rootLayout.setOnClickListener(new ViewClickDispatcher(this, 20));
        // Called directly so the time shows at once instead of after the first delay.
        tick.run();
    }

    @Override
    protected void onDestroy() {
        // Without this the pending tick would keep reposting after the activity is gone.
        rootLayout.removeCallbacks(tick);
        super.onDestroy();
    }
}
