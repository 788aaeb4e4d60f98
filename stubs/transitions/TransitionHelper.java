// Stand-in for a transitions library: hands on to the platform TransitionManager.
package transitions;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

public final class TransitionHelper {
    public static void beginDelayedTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }
}
