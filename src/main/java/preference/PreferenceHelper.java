/*
 * Opens the app's private preferences file named after the package. It also publishes that
 * instance through AppPreferences' static field, so code reading that field sees the same storage.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AppPreferences;

/** The app's package-named preferences, also kept in AppPreferences. */
public final class PreferenceHelper {
    public final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Every construction overwrites the static field, so it always holds the preferences from
        // the most recent helper.
        AppPreferences.preferences = preferences;
    }

    public static PreferenceHelper getInstance(Context context) {
        // Builds a new helper on each call rather than caching one.
        return new PreferenceHelper(context);
    }

    public AppPreferences getAppPreferences() {
        // The returned AppPreferences holds no reference itself; it relies on the static field set
        // in the constructor.
        return new AppPreferences();
    }
}
