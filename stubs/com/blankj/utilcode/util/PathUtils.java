// Stand-in for the utility library's PathUtils.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.os.Environment;

public final class PathUtils {
    /**
     * Lacks the library's unavailable-storage fallback.
     */
    public static String getExternalAppPicturesPath() {
        return ActivityThread.currentApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
