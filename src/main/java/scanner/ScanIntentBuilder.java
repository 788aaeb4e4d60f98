/*
 * Builds an intent for the configured capture activity, adds the format list and typed extras, and
 * starts it for a result under a fixed request code. ScanOptionsBuilder.parseResult matches on
 * that same code.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the scan screen for a result, with the accepted formats and the options as extras. */
public class ScanIntentBuilder {
    public static final int REQUEST_CODE = 0x0000c0de;
    public final Activity activity;
    public List<String> formats;
    public final Map<String, Object> extras = new HashMap<>();
    /**
     * Must be set before startScan, since it is the explicit target of the intent.
     */
    public Class<?> captureActivity;

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void startScan() {
        Intent intent = new Intent(activity, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (formats != null) {
            // Formats are joined with commas, e.g. QR_CODE and EAN_13 become "QR_CODE,EAN_13";
            // with no list the extra is left out.
            intent.putExtra("SCAN_FORMATS", String.join(",", formats));
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            Object v = e.getValue();
            // Only Integer and Boolean keep their type; any other value is stored as its string,
            // e.g. a Long 5 becomes "5" and null becomes "null".
            if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else {
                bundle.putString(e.getKey(), String.valueOf(v));
            }
        }
        intent.putExtras(bundle);
        // The result comes back to the activity's onActivityResult under REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
