// Stand-in for AndroidX Core's obfuscated ActivityCompat: b = requestPermissions.
package p0;

import android.app.Activity;

public class a_2 {
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
