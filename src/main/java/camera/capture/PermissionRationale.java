/*
 * Shared instances, one per kind code, act both as a function and as a pair of permission prompt
 * callbacks, and the kind picks the behaviour in each method. As a function, kind 0 takes a
 * Boolean and returns null, while any other kind installs the given camera runtime on the
 * process-wide camera provider and returns that provider. As a rationale, the kind picks a storage
 * or camera explanation, and the settings prompt is the same for every kind.
 */
package camera.capture;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationListPageActivity;

import explain.PermissionDialog;

import forward.SettingsDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import launcher.PermissionLauncher;

public final class PermissionRationale implements functions.Function, rationale.DialogRationale, rationale.SettingsRationale {
    public static final PermissionRationale STAGE_0 = new PermissionRationale(0);
    public static final PermissionRationale STAGE_2 = new PermissionRationale(2);
    public static final PermissionRationale STAGE_3 = new PermissionRationale(3);
    public static final PermissionRationale STAGE_4 = new PermissionRationale(4);
    public static final PermissionRationale STAGE_5 = new PermissionRationale(5);
    public static final PermissionRationale STAGE_6 = new PermissionRationale(6);
    public static final PermissionRationale STAGE_7 = new PermissionRationale(7);
    public final int kind;

    public PermissionRationale(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                Boolean it = (Boolean) o;
                CaptureController.Defaults defaults = CaptureController.DEFAULTS;
                return null;
            default:
                // Every kind except 0 expects a camera runtime here, and any other argument type
                // throws ClassCastException.
                CameraRuntime runtime = (CameraRuntime) o;
                ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
                // This overwrites the runtime on the shared app instance, so a later call replaces
                // whatever an earlier one installed.
                provider.mCameraX = runtime;
                return provider;
        }
    }

    @Override
    public void showRationale(PermissionDialog permissionDialog, List list) {
        switch (this.kind) {
            // Kind 3 explains storage access for saving photos and kind 5 explains it for editing
            // photos. Every other kind asks for camera access. Each prompt offers OK and Cancel
            // buttons.
            case 3:
                permissionDialog.show(list, "为了能够保存照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
                return;
            case 5:
                ArrayList<String> creations = MyCreationListPageActivity.creationPaths;
                permissionDialog.show(list, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
                return;
            default:
                PermissionLauncher launcher = PermissionLauncher.INSTANCE;
                Intrinsics.checkNotNullParameter(permissionDialog, "scope");
                permissionDialog.show(list, "为了更好的体验，我们需要获取您相机权限，请允许我们访问您的相机权限", "好的", "取消");
                return;
        }
    }

    @Override
    public void showSettingsRationale(SettingsDialog settingsDialog, List list) {
        // Every kind shows the same request to grant the needed permissions by hand in the system
        // settings.
        settingsDialog.show(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }
}
