/*
 * Handles the answer to the agreement dialog on the splash screen. Agreeing stores the
 * "isAgressment" flag and moves on to the scan menu. Declining just finishes the splash activity.
 */
package app.tools.menu;

import android.app.Activity;
import android.content.Intent;

import com.ralterix.bc.accounts.ui.ScanMenuActivity;
import com.ralterix.bc.accounts.ui.SplashActivity;

import dialog.AgreementDialog;
import preference.PreferenceHelper;

/** Agreeing stores "isAgressment" and opens the main screen; declining leaves the app. */
public final class AgreementDialogListener implements AgreementDialog.Listener {
    public final SplashActivity activity;

    public AgreementDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the scan menu and then finishes the given activity, so pressing back does not return
     * to it.
     */
    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, ScanMenuActivity.class));
        activity.finish();
    }

    @Override
    public void onAgree() {
        // The flag is written with commit before openMain runs, so it is stored by the time the
        // main screen opens.
        PreferenceHelper.getInstance(activity).getAppPreferences().preferences.edit().putBoolean("isAgressment", true).commit();
        openMain(activity);
    }

    @Override
    public void onDisagree() {
        activity.finish();
    }
}
