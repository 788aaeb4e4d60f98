// Stand-in for PermissionX's ForwardScope: a dialog whose positive button opens the app's settings.
package forward;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import explain.PermissionDialog;

public class SettingsDialog extends PermissionDialog {
    public SettingsDialog(Activity activity, Runnable onDone) {
        super(activity, () -> {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
            // Reports at once; PermissionX waits until the user returns from settings.
            onDone.run();
        }, onDone);
    }
}
