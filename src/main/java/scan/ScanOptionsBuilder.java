/*
 * Turns an activity result into a ScanResult, but only for the scan request code.
 */
package scan;

import android.app.Activity;
import android.content.Intent;

import scanner.ScanIntentBuilder;

/** Reads a scan screen's result. */
public final class ScanOptionsBuilder {
    public static ScanResult parseResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != ScanIntentBuilder.REQUEST_CODE) {
            // Null tells the caller this result belongs to some other request.
            return null;
        }
        // A cancelled scan or a missing intent still yields a ScanResult, with a null message.
        return new ScanResult(resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra("SCAN_RESULT") : null);
    }
}
