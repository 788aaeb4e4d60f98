// Stand-in for the colour-wheel library's alpha slider: a bar from opaque to transparent; a touch sets alpha.
package slider;

import android.content.Context;

public class AlphaSliderView extends LightnessSliderView {
    public AlphaSliderView(Context context) {
        super(context);
    }

    @Override
    protected int end() {
        return color & 0xFFFFFF;
    }
}
