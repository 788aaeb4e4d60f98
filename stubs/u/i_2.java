// Stand-in for the Kotlin runtime intrinsics (obfuscated): null check, concatenation, direct executor.
package u;

import java.util.concurrent.Executor;

public final class i_2 {
    public static void p(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static String P(String a, Object b) {
        return a + b;
    }

    public static Executor u() {
        return Runnable::run;
    }
}
