// Stand-in for CameraX's FocusMeteringResult.
package androidx.camera.core;

public class FocusMeteringResult {
    private final boolean successful;

    public FocusMeteringResult(boolean successful) {
        this.successful = successful;
    }

    public boolean isFocusSuccessful() {
        return successful;
    }
}
