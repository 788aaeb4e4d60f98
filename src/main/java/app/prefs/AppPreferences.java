package app.prefs;

import android.content.SharedPreferences;

/** Holds the app's package-named preferences. */
public class AppPreferences {
    public static SharedPreferences preferences;
}
