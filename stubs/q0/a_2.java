// Stand-in for AndroidX Core's obfuscated ContextCompat: a = checkSelfPermission, e_2.a = main executor.
package q0;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static class e_2 {
        public static Executor a(Context context) {
            return ContextCompat.getMainExecutor(context);
        }
    }
}
