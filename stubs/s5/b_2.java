// Stand-in for MPAndroidChart's Easing: a is the linear easing.
package s5;

import android.animation.TimeInterpolator;

public class b_2 {
    public static final c_2 a = new c_2();

    public static class c_2 implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }
}
