// Stand-in for PermissionX's PermissionBuilder: i explains before asking, r is the explain
// callback, s the go-to-settings callback, e(callback) runs the request.
package c9;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import explain.PermissionDialog;
import forward.SettingsDialog;
import permission.PermissionCallback;

public class r_2 {
    public boolean i;
    public rationale.DialogRationale r;
    public rationale.SettingsRationale s;
    private final FragmentActivity activity;
    private final List<String> permissions;

    public r_2(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void e(PermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report(callback);
        } else if (i && r != null) {
            r.showRationale(new PermissionDialog(activity, () -> request(callback), () -> report(callback)), denied);
        } else {
            request(callback);
        }
    }

    private void request(PermissionCallback callback) {
        activity.onPermissionsResult = () -> {
            activity.onPermissionsResult = null;
            List<String> denied = denied();
            if (!denied.isEmpty() && s != null) {
                s.showSettingsRationale(new SettingsDialog(activity, () -> report(callback)), denied);
            } else {
                report(callback);
            }
        };
        activity.requestPermissions(permissions.toArray(new String[0]), 0x5041);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report(PermissionCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        callback.onPermissionResult(denied.isEmpty(), granted, denied);
    }
}
