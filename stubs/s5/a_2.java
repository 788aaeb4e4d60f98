// Stand-in for MPAndroidChart's ChartAnimator: phaseX, and an update listener that redraws.
package s5;

import android.animation.ValueAnimator;
import android.view.View;

public class a_2 {
    public float phaseX = 1f;
    public final ValueAnimator.AnimatorUpdateListener a;

    public a_2(View chart) {
        a = animation -> chart.invalidate();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }
}
