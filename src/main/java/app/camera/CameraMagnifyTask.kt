/*
 * Prepares the magnifier camera or reacts to a finished focus request, with mode choosing the
 * branch and future carrying the matching result type. Mode 0 creates preview, still-capture and
 * frame-analysis use cases, binds them to the activity's lifecycle and keeps the camera's info and
 * control on the activity. Only after that does it route touches on previewView through
 * GestureListener with MagnifierZoomListener. Other modes turn the focus-metering result into a
 * success or failure indication on focusView.
 */
package app.camera

import android.util.Log
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.google.common.util.concurrent.ListenableFuture
import app.dispatch.CallbackAdapter
import gesture.GestureListener

/**
 * Binds the camera use cases (mode 0) or shows the focus result (any other mode).
 */
class CameraMagnifyTask(
    private val future: ListenableFuture<*>,
    private val activity: SpyglassToolsActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val cameraProvider = future.get() as ProcessCameraProvider

                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(activity.previewView?.surfaceProvider)
                }
                activity.imageCapture = ImageCapture.Builder().setFlashMode(activity.flashMode)
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()

                // Keep-only-latest drops frames that arrive while the analyzer is still busy, so
                // slow analysis never piles up frames behind the preview.
                val imageAnalyzer = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setImageQueueDepth(0)
                    .build()
                    .also {
                        it.setAnalyzer(
                            ContextCompat.getMainExecutor(activity),
                            CallbackAdapter(activity, 16)
                        )
                    }

                try {
                    // Unbinding first means a rerun replaces the previous use cases instead of
                    // adding to them. Failures from bindToLifecycle, such as an unsupported
                    // use-case combination, are caught and logged.
                    cameraProvider.unbindAll()
                    val camera = cameraProvider.bindToLifecycle(
                        activity, activity.cameraSelector, preview, activity.imageCapture, imageAnalyzer
                    )

                    // cameraInfo and cameraControl are published before the gesture listener goes
                    // on previewView, so touch handling finds them already set.
                    activity.cameraInfo = camera.cameraInfo
                    activity.cameraControl = camera.cameraControl
                    val gestureListener = GestureListener(activity)
                    gestureListener.listener = MagnifierZoomListener(activity)
                    activity.previewView?.setOnTouchListener(gestureListener)
                } catch (ex: Exception) {
                    Log.e(TAG, "Use case binding failed", ex)
                }
            }
            else -> {
                try {
                    // A failed or cancelled focus request makes get throw, and so does a missing
                    // focusView through !!. Either way the error is only logged, not rethrown.
                    val result = future.get() as FocusMeteringResult
                    if (result.isFocusSuccessful) {
                        activity.focusView!!.showSuccess()
                    } else {
                        activity.focusView!!.showFailure()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
        }
    }

    companion object {
        private const val TAG = "CameraMagnifygActivity"
    }
}
