// Stand-in for MPAndroidChart's ChartAnimator: phaseX, and a, its update listener (private in the library, no real name).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private float phaseX = 1f;
    public final ValueAnimator.AnimatorUpdateListener a;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        a = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }
}
