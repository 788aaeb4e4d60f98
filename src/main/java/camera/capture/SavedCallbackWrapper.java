/*
 * A SaveListener that forwards both the saved and the error events unchanged to the wrapped
 * listener, on whatever thread calls it.
 */
package camera.capture;

import java.io.File;

public final class SavedCallbackWrapper implements CaptureController.SaveListener {
    public final CaptureController controller;
    public final CaptureController.SaveListener listener;

    public SavedCallbackWrapper(CaptureController controller, CaptureController.SaveListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onImageSaved(File file) {
        listener.onImageSaved(file);
    }

    @Override
    public void onError(Exception e) {
        listener.onError(e);
    }
}
