/*
 * Handles four MenuFragment tiles by action code. Code 0 opens XiaoMiaoZhaoActivity, 1 starts the
 * camera screen with 5 and true, 2 requests the camera permission, and any other value opens
 * WaterMarkActivity. MenuFragment binds codes 0 to 3 to xiaomiaozhaoIv, wenziLl, scanQrcode and
 * shuiyinLl.
 */
package app.tools.menu;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity;
import com.ralterix.bc.accounts.ui.XiaoMiaoZhaoActivity;

import app.dispatch.CallbackAdapter;
import camera.capture.PermissionRationale;
import camera.capture.PermissionRequestHandler;

public final class MenuFeatureClickListener implements View.OnClickListener {
    public final int action;
    public final MenuFragment fragment;

    public MenuFeatureClickListener(MenuFragment menuFragment, int action) {
        this.action = action;
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        MenuFragment menuFragment;
        switch (this.action) {
            case 0: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), XiaoMiaoZhaoActivity.class));
                return;
            }
            case 1: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                NewCameraMagnifygActivity.Companion.startWithFlag(menuFragment.requireActivity(), 5, true);
                return;
            }
            case 2: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                // Case 2 opens no screen itself. What follows the permission result is left to the
                // CallbackAdapter built with this fragment and 19. requireActivity throws
                // IllegalStateException if the fragment has detached.
                FragmentActivity activity = menuFragment.requireActivity();
                // 申请相机权限
                PermissionBuilder request = new PermissionMediator(activity).permissions("android.permission.CAMERA");
                // With PermissionX, the rationale handler is shown before the system prompt. The
                // forward-to-settings handler is invoked when the permission can only be granted
                // from system settings.
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(PermissionRationale.STAGE_0);
                request.onForwardToSettings(PermissionRequestHandler.STAGE_0);
                request.request(new CallbackAdapter(menuFragment, 19));
                return;
            }
            default: {
                menuFragment = this.fragment;
                MenuFragment instance = MenuFragment.instance;
                menuFragment.startActivity(new Intent(menuFragment.requireActivity(), WaterMarkActivity.class));
                return;
            }
        }
    }
}
