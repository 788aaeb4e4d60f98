// Stand-in for AndroidX AppCompat's ActionBar over the platform one; m(boolean) is
// setDisplayHomeAsUpEnabled and p(boolean) setHomeButtonEnabled.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void p(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
