/*
 * Thin static wrappers that send a message and a throwable to the Android log at error or debug
 * level.
 */
package camera.capture;

import android.util.Log;

public final class DebugLog {
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }
}
