// Stand-in for MPAndroidChart's ColorTemplate: a() is the holo blue colour.
package c6;

import android.graphics.Color;

public final class a_2 {
    public static int a() {
        return Color.rgb(51, 181, 229);
    }
}
