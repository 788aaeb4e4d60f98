/*
 * Carries a scan's text.
 */
package scan;

/** A scan's text, or null when the scan was left without a code. */
public class ScanResult {
    public final String message;

    public ScanResult(String message) {
        this.message = message;
    }
}
