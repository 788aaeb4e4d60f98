/*
 * Sets up a ScanIntentBuilder for the given activity to accept only QR codes, show the
 * scan_for_camera prompt, set BEEP_ENABLED, and use CaptureScanActivity as the capture screen,
 * then starts the scan.
 */
package com.ralterix.bc.accounts.ui;

import android.app.Activity;

import com.ralrobex.pic_toolslibrary.CaptureScanActivity;
import com.wh.shandu.R;

import java.util.Arrays;

import scanner.ScanIntentBuilder;

/** Starts a QR code scan whose text comes back to the activity's onActivityResult. */
public final class ScanHelper {
    public static void startScan(Activity activity) {
        ScanIntentBuilder builder = new ScanIntentBuilder(activity);
        // A one-entry, fixed-size list that limits the scan to QR_CODE.
        builder.formats = Arrays.asList("QR_CODE");
        builder.extras.put("PROMPT_MESSAGE", activity.getString(R.string.scan_for_camera));
        builder.extras.put("BEEP_ENABLED", true);
        builder.captureActivity = CaptureScanActivity.class;
        builder.startScan();
    }
}
