package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class KotlinIntrinsics {
    public static void checkNotNull(Object o) {
        Intrinsics.checkNotNull(o);
    }

    public static void checkNotNullParameter(Object o, String name) {
        Intrinsics.checkNotNullParameter(o, name);
    }

    public static void checkNotNullExpressionValue(Object o, String expression) {
        Intrinsics.checkNotNullExpressionValue(o, expression);
    }
}
