/*
 * Handles the result of a permission request for PictureLowPolyActivity. When permission is
 * granted, it starts the activity's shared pickIntent with request code 101, which
 * onActivityResult checks for. When permission is denied, it shows a short toast instead.
 */
package com.ralrobex.pic_toolslibrary;

import android.app.Activity;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;
import com.wh.shandu.R;

public class PermissionCallback implements PermissionHelper.PermissionRequest.Callback {
    public final PictureLowPolyActivity activity;

    @Override
    public void onGranted() {
        PictureLowPolyActivity pictureActivity = activity;
        // 101 must match the request code that PictureLowPolyActivity.onActivityResult tests for.
        pictureActivity.startActivityForResult(pictureActivity.pickIntent, 101);
    }

    public PermissionCallback(PictureLowPolyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDenied() {
        Activity context = activity;
        Toast.makeText(context, context.getString(R.string.please_examine_premiss), Toast.LENGTH_SHORT).show();
    }
}
