// Stand-in for a transitions library's slide: the platform Slide.
package transitions;

import android.transition.Slide;

public class SlideTransition extends Slide {
    public SlideTransition(int gravity) {
        super(gravity);
    }
}
