// Stand-in for a status-bar styling library: colours the status and navigation bars of an activity.
package statusbar;

import android.app.Activity;
import android.view.View;

public class SdkConfig {
    public static class Params {
        public boolean enabled = true;
        public boolean active = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final Activity activity;
    public final Params barParams = new Params();
    public final Params settings = barParams;
    public final Params options = barParams;
    public final Params params = barParams;
    public int statusBarRes;
    public int navigationBarRes;
    public boolean darkIcons;
    public boolean fits;

    public SdkConfig(Activity activity) {
        this.activity = activity;
    }

    public static SdkConfig with(Activity activity) {
        return new SdkConfig(activity);
    }

    public static SdkConfig getInstance(Activity activity) {
        return new SdkConfig(activity);
    }

    public SdkConfig fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public SdkConfig setFitsWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public SdkConfig statusBarColor(int res) {
        statusBarRes = res;
        return this;
    }

    public SdkConfig setBackgroundColor(int res) {
        return statusBarColor(res);
    }

    public SdkConfig navigationBarColor(int res) {
        navigationBarRes = res;
        return this;
    }

    public SdkConfig setAppbarColor(int res) {
        return navigationBarColor(res);
    }

    public SdkConfig autoDarkMode(boolean dark) {
        darkIcons = dark;
        return this;
    }

    public SdkConfig setDarkIcons(boolean dark) {
        return autoDarkMode(dark);
    }

    public void setEnabled(boolean enabled) {
        barParams.enabled = enabled;
    }

    public void init() {
        if (!barParams.enabled || !barParams.active) {
            return;
        }
        if (statusBarRes != 0) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarRes));
        }
        if (navigationBarRes != 0) {
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(navigationBarRes));
        }
        if (darkIcons) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fits);
        }
    }

    public void apply() {
        init();
    }

    public void commit() {
        init();
    }
}
