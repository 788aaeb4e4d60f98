/*
 * Inflates the LED layout through its binding, paints the colour card from colorString, and hands
 * card taps to a ClickDispatcher built with this activity and 18.
 */
package com.ralrobex.smalltoolslibrary;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.databinding.ActivityLedBinding;

import app.click.ClickDispatcher;

/**
 * LED banner settings; the colour card opens the text colour dialog.
 */
public final class LedActivity extends AppCompatActivity {
    /**
     * Public, like binding, so code holding this activity can read or replace it; it must stay a
     * string Color.parseColor accepts.
     */
    public String colorString = "#FFFF0000";
    public ActivityLedBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.colorCard.setCardBackgroundColor(Color.parseColor(colorString));
        binding.colorCard.setOnClickListener(new ClickDispatcher(this, 18));
    }
}
