/*
 * Shared instances keyed by a kind code act as permission prompt callbacks and as a function. The
 * rationale dialog asks for storage access to edit photos, whatever the kind. The settings dialog
 * asks for the permissions to be granted by hand in the system settings. The function casts its
 * argument to a List and returns null.
 */
package camera.capture;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationListPageActivity;

import explain.PermissionDialog;

import forward.SettingsDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import launcher.PermissionLauncher;

public final class PermissionRequestHandler implements functions.Function, rationale.SettingsRationale, rationale.DialogRationale {
    public static final PermissionRequestHandler STAGE_0 = new PermissionRequestHandler(0);
    public static final PermissionRequestHandler STAGE_2 = new PermissionRequestHandler(2);
    public static final PermissionRequestHandler STAGE_3 = new PermissionRequestHandler(3);
    public static final PermissionRequestHandler STAGE_4 = new PermissionRequestHandler(4);
    public static final PermissionRequestHandler STAGE_5 = new PermissionRequestHandler(5);
    public static final PermissionRequestHandler STAGE_7 = new PermissionRequestHandler(7);
    /**
     * The kind only picks a branch in showSettingsRationale, and every branch shows the same
     * message with OK and Cancel, so the visible result does not depend on it.
     */
    public final int kind;

    public PermissionRequestHandler(int i) {
        this.kind = i;
    }

    @Override
    public void showRationale(PermissionDialog permissionDialog, List list) {
        permissionDialog.show(list, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    @Override
    public void showSettingsRationale(SettingsDialog settingsDialog, List list) {
        switch (this.kind) {
            case 2:
                settingsDialog.show(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                break;
            case 4:
                ArrayList<String> creations = MyCreationListPageActivity.creationPaths;
                settingsDialog.show(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                break;
            default:
                PermissionLauncher launcher = PermissionLauncher.INSTANCE;
                Intrinsics.checkNotNullParameter(settingsDialog, "scope");
                settingsDialog.show(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // A non-List argument throws ClassCastException. A null argument passes the cast, and the
        // method still returns null.
        List list = (List) obj;
        CaptureController.Defaults defaults = CaptureController.DEFAULTS;
        return null;
    }
}
