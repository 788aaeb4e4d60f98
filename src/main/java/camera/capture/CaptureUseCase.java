/*
 * Namespace that nests a Session class holding an empty ScanCallback marker interface.
 */
package camera.capture;

public final class CaptureUseCase {
    public static final class Session {
        public interface ScanCallback {
        }
    }
}
