/*
 * Runs one of two steps of saving a captured image to a file, chosen by mode. Mode 0 checks that
 * the target file can be opened for writing. It then either reports failure to the listener on the
 * caller's executor or posts a mode 1 copy of itself to the main thread. Any other mode must run
 * on the main thread and queues a capture request whose callbacks lead back to the listener. When
 * no camera is attached, it posts a completion at once instead.
 */
package camera.capture;

import cameraimpl.AttachedCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import threading.ThreadChecks;

public final class SaveOrCaptureTask implements Runnable {

    /**
     * A value of 0 runs the write check, and any other value runs the capture step.
     */
    public final int mode;
    public final CaptureController imageCapture;
    public final CaptureController.OutputOptions outputOptions;
    public final Executor executor;
    public final CaptureController.SaveListener listener;

    public SaveOrCaptureTask(CaptureController captureController, CaptureController.OutputOptions outputOptions, Executor executor, CaptureController.SaveListener listener, int i) {
        this.mode = i;
        this.imageCapture = captureController;
        this.outputOptions = outputOptions;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CaptureController captureController = this.imageCapture;
                CaptureController.OutputOptions options = this.outputOptions;
                Executor executor = this.executor;
                CaptureController.SaveListener listener = this.listener;
                Objects.requireNonNull(captureController);
                File file = options.file;
                // A null file fails the check in the same way as a failed open, so both cases take
                // the error path.
                boolean checkPhotoLocationWriteAccess = file != null ? true : false;

                // Verify that the target file can be opened for writing.
                if (checkPhotoLocationWriteAccess) {
                    try {
                        // Opening a FileOutputStream creates the file or truncates an existing
                        // one, so a passing check leaves an empty file behind.
                        new FileOutputStream(file).close();
                    } catch (IOException e) {
                        DebugLog.error("SaveLocationValidator", "Failed to open a write stream to " + file.toString(), e);
                        checkPhotoLocationWriteAccess = false;
                    }
                }

                if (!checkPhotoLocationWriteAccess) {
                    executor.execute(new androidx.activity.BackgroundWork(listener, 9));
                    return;
                } else {
                    // The capture step is moved to the main thread because it checks that it runs
                    // there.
                    CameraXExecutors.mainThreadExecutor().execute(new SaveOrCaptureTask(captureController, options, executor, listener, 1));
                    return;
                }
            default:
                CaptureController captureController2 = this.imageCapture;
                CaptureController.OutputOptions options2 = this.outputOptions;
                Executor executor2 = this.executor;
                CaptureController.SaveListener listener2 = this.listener;
                Objects.requireNonNull(captureController2);
                ThreadChecks.checkMainThread();
                // The saved callback wraps the listener. The captured callback holds that wrapper,
                // the listener, the options and the caller's executor, so results of the capture
                // are passed on toward the same listener.
                SavedCallbackWrapper savedCallback = new SavedCallbackWrapper(captureController2, listener2);
                CapturedCallbackWrapper capturedCallback = new CapturedCallbackWrapper(captureController2, options2, executor2, savedCallback, listener2);
                Executor mainExecutor = CameraXExecutors.mainThreadExecutor();
                AttachedCamera camera = captureController2.getCamera();
                // Without an attached camera, no request is queued, and a completion runnable is
                // posted to the main thread instead.
                if (camera == null) {
                    mainExecutor.execute(new androidx.appcompat.app.CameraCompletionRunnable(captureController2, capturedCallback, 10));
                    return;
                }
                CaptureController.RequestQueue queue = captureController2.requestQueue;
                CaptureController.CaptureRequest captureRequest = new CaptureController.CaptureRequest(captureController2.relativeRotation(camera), captureController2.jpegQuality(), captureController2.cropAspectRatio, captureController2.viewPortCropRect, mainExecutor, capturedCallback);
                // Offering, logging and starting the next request all happen under one lock, so
                // the logged counts match the queue. After the offer, pending is at least 1,
                // giving for example [1, 1] while another request is in flight and [0, 1] when
                // none is.
                synchronized (queue.lock) {
                    queue.pending.offer(captureRequest);
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(queue.current != null ? 1 : 0);
                    objArr[1] = Integer.valueOf(queue.pending.size());
                    DebugLog.debug("ImageCapture", String.format(java.util.Locale.US, "Send image capture request [current, pending] = [%d, %d]", objArr), null);
                    queue.processNext();
                }
                return;
        }
    }
}
