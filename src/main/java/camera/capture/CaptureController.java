/*
 * Holds a capture target's state: the bound camera, the target rotation and the crop settings. It
 * also holds a queue that runs capture requests strictly one at a time. Each request carries its
 * own executor and callback. The queue reads the bound camera at dispatch, takes a JPEG at the
 * request's quality and hands the bytes to the callback. When that work ends, the slot frees and
 * the next pending request starts.
 */
package camera.capture;

import android.graphics.Rect;
import android.util.Rational;

import cameraimpl.AttachedCamera;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class CaptureController {
    public static final Defaults DEFAULTS = new Defaults();
    public final RequestQueue requestQueue = new RequestQueue();
    public Rational cropAspectRatio;
    public Rect viewPortCropRect;
    /**
     * Read by the queue when a request is dispatched. If it is null at that moment, the request
     * fails with an IllegalStateException instead of capturing.
     */
    public AttachedCamera camera;
    public int targetRotation;

    public AttachedCamera getCamera() {
        return camera;
    }

    public int relativeRotation(AttachedCamera camera) {
        // Adding 360 before the modulo keeps the result in 0..359 for inputs in that range. For
        // example, sensor 90 and target 270 give (90 - 270 + 360) % 360 = 180.
        return (camera.sensorRotation - targetRotation + 360) % 360;
    }

    public int jpegQuality() {
        return DEFAULTS.jpegQuality;
    }

    public static final class Defaults {
        /**
         * The default quality on the 0-100 JPEG scale that jpegQuality returns.
         */
        public final int jpegQuality = 95;
    }

    public static final class OutputOptions {
        public final File file;

        public OutputOptions(File file) {
            this.file = file;
        }
    }

    public interface SaveListener {
        void onImageSaved(File file);

        void onError(Exception e);
    }

    /**
     * Immutable snapshot of one capture's settings, together with the executor and callback that
     * will receive its outcome.
     */
    public static final class CaptureRequest {
        public final int rotation;
        public final int jpegQuality;
        public final Rational cropAspectRatio;
        public final Rect cropRect;
        public final Executor executor;
        public final CapturedCallbackWrapper callback;

        public CaptureRequest(int rotation, int jpegQuality, Rational cropAspectRatio, Rect cropRect, Executor executor, CapturedCallbackWrapper callback) {
            this.rotation = rotation;
            this.jpegQuality = jpegQuality;
            this.cropAspectRatio = cropAspectRatio;
            this.cropRect = cropRect;
            this.executor = executor;
            this.callback = callback;
        }
    }

    // Runs one request at a time, in order.
    public final class RequestQueue {
        public final Object lock = new Object();
        public final Queue<CaptureRequest> pending = new ArrayDeque<>();
        public CaptureRequest current;

        /**
         * processNext only consumes pending, so a queued request starts once processNext is
         * called. It returns at once while a request is running or nothing waits. Otherwise it
         * takes the oldest request, marks it current and runs it on that request's executor.
         */
        public void processNext() {
            synchronized (lock) {
                if (current != null || pending.isEmpty()) return;
                CaptureRequest request = pending.poll();
                current = request;
                // The camera is captured under the lock at dispatch, so binding a different camera
                // later does not affect this request.
                AttachedCamera attached = getCamera();
                request.executor.execute(() -> {
                    if (attached == null) {
                        request.callback.onError(new IllegalStateException("Not bound to a valid Camera"));
                    } else {
                        request.callback.onCaptured(attached.takePicture(request.jpegQuality));
                    }
                    // current is cleared under the same lock before the next request is looked
                    // for. Without this, the recursive processNext would see the slot still busy
                    // and the queue would stall.
                    synchronized (lock) {
                        current = null;
                    }
                    processNext();
                });
            }
        }
    }
}
