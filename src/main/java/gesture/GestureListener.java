/*
 * Feeds one view's touch stream to two platform detectors and turns their results into two calls
 * on a listener. A pinch becomes onZoom with a scale factor, and a single tap becomes onClick with
 * its coordinates. The tap detector is kept out of the stream while a pinch is under way.
 */
package gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns touches into pinch-zoom factors and taps for its listener.
 */
public final class GestureListener implements View.OnTouchListener {
    /**
     * Must be set before the first touch arrives, since both detector callbacks call it directly.
     */
    public Listener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public GestureListener(Activity activity) {
        scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so 1.1 means the finger span
                // grew by ten percent since the last call.
                listener.onZoom(detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onClick(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Keeps the tap detector away from pinch events, so lifting a finger at the end of a zoom
        // is not read as a tap.
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        // Returns true for every event, including ACTION_DOWN, so the view keeps receiving the
        // rest of each gesture.
        return true;
    }

    public interface Listener {
        void onZoom(float scale);

        void onClick(float x, float y);
    }
}
