// Stand-in for MPAndroidChart's ComponentBase: enabled flag, text colour and text size.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;
    private int textColor;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        // The size is stored raw, while the library clamps it to 6–24 and converts dp to pixels.
        textSize = size;
    }
}
