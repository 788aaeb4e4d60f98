package helpers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinIntrinsics {
    public static Executor mainExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
