/*
 * Either sets up the camera for the activity or reports an autofocus result, depending on mode,
 * and future holds whichever of the two that mode expects. In mode 0 it builds preview, capture
 * and analysis use cases and binds them to the activity's lifecycle. It then stores the resulting
 * camera handles on the activity and installs the touch listener. Any other mode reads the focus
 * outcome and updates the activity's focus view.
 */
package app.camera

import android.util.Log
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.google.common.util.concurrent.ListenableFuture
import app.dispatch.EventRouter
import gesture.GestureListener

/**
 * Binds the camera use cases (mode 0) or shows the focus result (any other mode).
 */
class CameraBindTask(
    private val future: ListenableFuture<*>,
    private val activity: NewMtCameraMaginActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val cameraProvider = future.get() as ProcessCameraProvider

                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(activity.viewFinder?.surfaceProvider)
                }
                activity.imageCapture = ImageCapture.Builder().setFlashMode(activity.flashMode)
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()

                val imageAnalyzer = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setImageQueueDepth(0)
                    .build()
                    .also {
                        // With kind 11, EventRouter.analyze closes each frame at once without
                        // processing it, so this use case never holds on to a frame.
                        it.setAnalyzer(
                            ContextCompat.getMainExecutor(activity),
                            EventRouter(activity, 11)
                        )
                    }

                try {
                    // Clearing earlier bindings stops a repeated run, for example after
                    // cameraSelector changes, from stacking new use cases on the old ones. A bind
                    // the device can't support throws and lands in the catch below.
                    cameraProvider.unbindAll()
                    val camera = cameraProvider.bindToLifecycle(
                        activity, activity.cameraSelector, preview, activity.imageCapture, imageAnalyzer
                    )

                    // The camera handles are stored before the touch listener is attached, so
                    // gestures only reach an activity whose cameraControl comes from this binding.
                    activity.cameraInfo = camera.cameraInfo
                    activity.cameraControl = camera.cameraControl
                    val gestureListener = GestureListener(activity)
                    gestureListener.listener = ZoomTouchListener(activity)
                    activity.viewFinder?.setOnTouchListener(gestureListener)
                } catch (ex: Exception) {
                    Log.e(TAG, "Use case binding failed", ex)
                }
            }
            else -> {
                try {
                    // get and the cast throw if the focus request failed or was cancelled, and a
                    // null focusView throws at the !!. All of these are only logged.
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
        private const val TAG = "NewMtCameraMaginActivity"
    }
}
