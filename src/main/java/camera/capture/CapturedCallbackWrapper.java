/*
 * Receives the outcome of one queued capture. When it gets bytes, it writes them to the output
 * file. When it gets an error, it forwards the exception. Saved files and write failures go
 * through savedCallback, while capture errors go straight to listener, and every report runs on
 * the given executor.
 */
package camera.capture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

// Writes a captured JPEG to the output file and reports to the caller's executor.
public final class CapturedCallbackWrapper {
    public final CaptureController controller;
    public final CaptureController.OutputOptions options;
    public final Executor executor;
    public final SavedCallbackWrapper savedCallback;
    public final CaptureController.SaveListener listener;

    public CapturedCallbackWrapper(CaptureController controller, CaptureController.OutputOptions options, Executor executor, SavedCallbackWrapper savedCallback, CaptureController.SaveListener listener) {
        this.controller = controller;
        this.options = options;
        this.executor = executor;
        this.savedCallback = savedCallback;
        this.listener = listener;
    }

    public void onCaptured(byte[] jpeg) {
        // The stream is closed before any result is reported, and an existing file at that path is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            out.write(jpeg);
        } catch (IOException e) {
            executor.execute(() -> savedCallback.onError(e));
            // Returning here means a failed write never also reports the file as saved.
            return;
        }
        executor.execute(() -> savedCallback.onImageSaved(options.file));
    }

    /**
     * Capture-side errors bypass savedCallback and reach the listener directly, still on the
     * executor.
     */
    public void onError(Exception e) {
        executor.execute(() -> listener.onError(e));
    }
}
