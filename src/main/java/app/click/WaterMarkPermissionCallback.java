/*
 * Permission result handler for WaterMarkActivity. When permission is granted, it starts the
 * activity's own pickIntent for a result with its pickRequestCode, so the picked image returns
 * through that activity's result handling. When permission is denied, it shows a short toast with
 * the please_examine_premiss string.
 */
package app.click;

import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;
import com.wh.shandu.R;

public final class WaterMarkPermissionCallback implements PermissionHelper.Companion.PermissionCallback {
    @Override // com.ralrobex.pic_toolslibrary.utils.PermissionHelper.Companion.PermissionCallback
    public void onGranted() {
        activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode);
    }

    public final WaterMarkActivity activity;

    public WaterMarkPermissionCallback(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override // com.ralrobex.pic_toolslibrary.utils.PermissionHelper.Companion.PermissionCallback
    public void onDenied() {
        Toast.makeText(activity, activity.getString(R.string.please_examine_premiss), Toast.LENGTH_SHORT).show();
    }
}
