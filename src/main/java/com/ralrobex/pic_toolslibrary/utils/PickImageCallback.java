/*
 * Permission callback that opens the single-image picker with its stored request code when
 * granted, and shows a toast when denied.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.app.Activity;
import android.widget.Toast;

import com.wh.shandu.R;

/**
 * Permission outcome that opens the image picker (request 101) or says the permission is missing.
 */
public class PickImageCallback implements PermissionHelper.Callback {
    public final Activity activity;
    /**
     * Returned to the activity with the picker result, so the activity's onActivityResult must
     * match it.
     */
    public final int requestCode;

    public PickImageCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        ImageUtils.pick(activity, requestCode);
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, activity.getString(R.string.please_examine_premiss), Toast.LENGTH_SHORT).show();
    }
}
