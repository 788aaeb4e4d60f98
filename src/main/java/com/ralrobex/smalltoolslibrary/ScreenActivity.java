/*
 * Shows a full-screen view that starts red and sends its taps to a ClickDispatcher built with this
 * activity and 20. colorIndex starts at 0 and, with colorView, is public so code holding this
 * activity can step the index and recolour the view.
 */
package com.ralrobex.smalltoolslibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import app.click.ClickDispatcher;

/**
 * Screen test: a full-screen colour that taps step through red, green, blue and white.
 */
public final class ScreenActivity extends AppCompatActivity {
    public int colorIndex;
    public View colorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        colorView = findViewById(R.id.colorView);
        colorView.setBackgroundColor(Color.RED);
        colorView.setOnClickListener(new ClickDispatcher(this, 20));
    }
}
