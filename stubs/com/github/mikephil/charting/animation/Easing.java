// Stand-in for MPAndroidChart's Easing: Linear, the linear easing function.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public static final EasingFunction Linear = input -> input;

    public interface EasingFunction extends TimeInterpolator {
    }
}
