/*
 * Hand-written view binding: inflate builds the activity_led layout with no parent, and the
 * private constructor looks up colorCard and ledInput once, so callers use the fields instead of
 * repeated findViewById.
 */
package com.wh.shandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.wh.shandu.R;

/**
 * Binding of activity_led.
 */
public final class ActivityLedBinding {
    public final View root;
    public final CardView colorCard;
    public final EditText ledInput;

    /**
     * findViewById returns null for an id absent from the layout, so a field can be null.
     */
    private ActivityLedBinding(View root) {
        this.root = root;
        colorCard = root.findViewById(R.id.colorCard);
        ledInput = root.findViewById(R.id.ledInput);
    }

    public static ActivityLedBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout root itself, detached and ready
        // for setContentView.
        return new ActivityLedBinding(inflater.inflate(R.layout.activity_led, null, false));
    }

    public View getRoot() {
        return root;
    }
}
