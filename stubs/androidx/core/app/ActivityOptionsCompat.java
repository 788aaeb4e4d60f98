// Stand-in for AndroidX Core's ActivityOptionsCompat: launch options (none are used).
package androidx.core.app;

public class ActivityOptionsCompat {
}
