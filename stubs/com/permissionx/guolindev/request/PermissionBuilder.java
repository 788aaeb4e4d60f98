// Stand-in for PermissionX's PermissionBuilder: explain before asking, explain and settings callbacks, request.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import explain.PermissionDialog;
import forward.SettingsDialog;
import com.permissionx.guolindev.callback.RequestCallback;

public class PermissionBuilder {
    private boolean explainReasonBeforeRequest;
    private rationale.DialogRationale explainReasonCallback;
    private rationale.SettingsRationale forwardToSettingsCallback;
    private final FragmentActivity activity;
    private final List<String> permissions;

    public PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionBuilder explainReasonBeforeRequest() {
        explainReasonBeforeRequest = true;
        return this;
    }

    public PermissionBuilder onExplainRequestReason(rationale.DialogRationale callback) {
        explainReasonCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(rationale.SettingsRationale callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report(callback);
        } else if (explainReasonBeforeRequest && explainReasonCallback != null) {
            explainReasonCallback.showRationale(new PermissionDialog(activity, () -> ask(callback), () -> report(callback)), denied);
        } else {
            ask(callback);
        }
    }

    private void ask(RequestCallback callback) {
        activity.onPermissionsResult = () -> {
            activity.onPermissionsResult = null;
            List<String> denied = denied();
            // After the system dialog, every denied permission goes to the settings callback;
            // PermissionX calls onExplainRequestReason for those that may still be asked and
            // onForwardToSettings only for those denied permanently.
            if (!denied.isEmpty() && forwardToSettingsCallback != null) {
                forwardToSettingsCallback.showSettingsRationale(new SettingsDialog(activity, () -> report(callback)), denied);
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

    private void report(RequestCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        callback.onResult(denied.isEmpty(), granted, denied);
    }
}
