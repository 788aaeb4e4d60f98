/*
 * Implements several unrelated callback interfaces in one class. kind chooses which body runs, and
 * target is cast to the type that body needs, so a target that doesn't match its kind throws
 * ClassCastException. The bodies cover a LiveData switchMap, a value callback, a permission
 * result, colour picking for several screens, CallbackToFutureAdapter resolvers for camera
 * shutdown and close paths, and a frame analyzer. apply and onResult ignore kind; onValue,
 * onColorPicked, attachCompleter and analyze branch on it.
 */
package app.dispatch

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.arch.core.util.Function
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ProcessingImageReader
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Transformations
import com.ralrobex.pic_toolslibrary.PictureNineActivity
import com.ralrobex.pic_toolslibrary.WaterMarkActivity
import com.ralrobex.pic_toolslibrary.utils.ColorPickerUtils
import com.ralrobex.pic_toolslibrary.utils.LoadingUtils
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.smalltoolslibrary.DrawActivity
import com.ralrobex.smalltoolslibrary.LedActivity
import com.ralrobex.smalltoolslibrary.QRCodeActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.permissionx.guolindev.callback.RequestCallback
import com.wh.shandu.R
import editpage.EditPageClickHandler
import viewmodel.AccountViewModel
import watermark.WatermarkRenderer
import watermarkmodel.WatermarkImage
import watermarkmodel.WatermarkText

/**
 * Shared callback implementation; [kind] selects which callback body runs for [target].
 */
class EventRouter(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Void>,
    RequestCallback,
    ColorPickerUtils.OnColorPickedListener,
    wa.ValueListener<Any?>,
    ImageAnalysis.Analyzer,
    Function<Any?, Any?> {

    /**
     * Each call returns a new switchMap over accountsLiveData, mapped through a LiveDataMapper
     * built with the incoming list.
     */
    override fun apply(input: Any?): Any? {
        val viewModel = target as AccountViewModel
        val list = input as List<*>

        return Transformations.switchMap(viewModel.accountsLiveData, LiveDataMapper(viewModel, list, 6))
    }

    override fun onValue(value: Any?) {
        // Kind 7 hands the value, cast to Float, to BlendProgressRunnable; runOnUiThread runs it
        // at once on the main thread and otherwise posts it there. Every other kind treats the
        // value as a Throwable.
        if (kind == 7) { (target as app.click.PictureHideBlendThread).let { it.activity.runOnUiThread(app.click.BlendProgressRunnable(it, value as Float)) }; return }
        val activity = target as PictureNineActivity
        val error = value as Throwable
        error.printStackTrace()
        LoadingUtils.dialog.dismiss()
        activity.loadingLayout.visibility = View.GONE
    }

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val handler = target as EditPageClickHandler
        // On a full grant the edit page switches to photo mode, with editMode "0" and only the
        // photo tab pressed, and opens an image chooser under request code 100.
        if (allGranted) {
            handler.activity.editMode = "0"
            handler.activity.resetViews()
            handler.activity.photoTab.setImageResource(R.drawable.photo_press)
            handler.activity.backgroundTab.setImageResource(R.drawable.bg_unpress)
            handler.activity.blendTab.setImageResource(R.drawable.blend_unpress)
            val intent = Intent("android.intent.action.PICK")
            intent.setTypeAndNormalize("Image/*")
            handler.activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 100)
        } else {
            Toast.makeText(handler.activity, "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
        }
    }

    override fun onColorPicked(dialog: DialogInterface, color: Int, allColors: Array<Int?>) {
        when (kind) {
            9 -> {
                val activity = target as WaterMarkActivity
                activity.waterMarkColor = color
                activity.binding!!.colorCard.setCardBackgroundColor(color)
                // Empty watermark text shows an inline error and puts the untouched source bitmap
                // back in the preview instead of rendering.
                if (TextUtils.isEmpty(activity.binding!!.waterMarkInput.getText().toString())) {
                    activity.binding!!.waterMarkInputLayout.setError(activity.getString(R.string.please_input_shuiying))
                    activity.binding!!.waterMarkInputLayout.setErrorEnabled(true)
                    activity.binding!!.previewImage.setImageBitmap(activity.sourceBitmap)
                } else {
                    // The checked line button sets the trailing newlines: b1 adds none, b2 one and
                    // b3 two, so "Hi" becomes "Hi\n\n" under b3. Any other id leaves waterMarkText
                    // as it was.
                    when (activity.binding!!.lineToggleGroup.getCheckedButtonId()) {
                        R.id.b1 -> activity.waterMarkText = activity.binding!!.waterMarkInput.getText().toString()
                        R.id.b2 -> activity.waterMarkText = activity.binding!!.waterMarkInput.getText().toString() + '\n'
                        R.id.b3 -> activity.waterMarkText = activity.binding!!.waterMarkInput.getText().toString() + "\n\n"
                        else -> {}
                    }
                    val textWatermark = WatermarkText(activity.waterMarkText)
                    textWatermark.textColor = activity.waterMarkColor
                    textWatermark.textSize = activity.binding!!.textSizeSeekBar.progress
                    textWatermark.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
                    textWatermark.textAlpha = activity.binding!!.alphaSeekBar.progress
                    activity.waterMarkConfig = textWatermark
                    val bitmap = activity.sourceBitmap
                    val textWatermarks = ArrayList<WatermarkText>()
                    val imageWatermarks = ArrayList<WatermarkImage>()
                    val watermark = activity.waterMarkConfig!!
                    // Renders from sourceBitmap with empty image and text lists plus the one text
                    // config, then shows renderer.outputBitmap as the preview.
                    val renderer = WatermarkRenderer(activity, bitmap, null, imageWatermarks, watermark, textWatermarks, true)
                    activity.binding!!.previewImage.setImageBitmap(renderer.outputBitmap)
                }
            }

            12 -> {
                val activity = target as DrawActivity
                // Integer.toHexString gives the colour as unsigned lowercase hex, so opaque red
                // 0xFFFF0000 becomes "#ffff0000".
                activity.colorString = "#" + Integer.toHexString(color)
                activity.drawView.setPenColor(color)
            }

            13 -> {
                val activity = target as LedActivity
                activity.colorString = "#" + Integer.toHexString(color)
                // Any exception while tinting the card is swallowed, so colorString stays updated
                // even when the card can't be set.
                try {
                    activity.binding.colorCard.setCardBackgroundColor(color)
                } catch (e: Exception) {
                }
            }

            else -> {
                val activity = target as QRCodeActivity
                activity.colorString = "#" + Integer.toHexString(color)
                try {
                    activity.binding.colorCard.setCardBackgroundColor(color)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Each branch hands the completer to its target and returns a label, which
     * CallbackToFutureAdapter uses in the future's toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return when (kind) {
            0 -> {
                val control = target as AfController
                // The completer is not resolved here; CameraCompletionRunnable receives it on the
                // target's executor.
                control.executor.execute(androidx.appcompat.app.CameraCompletionRunnable(control, completer, 2))
                "triggerAePrecapture"
            }

            1 -> {
                val session = target as m.j1
                session.r = completer
                "ClosingDeferrableSurfaceFuture[session=$session]"
            }

            2 -> {
                val control = target as interop.ConfigSession
                control.executor.execute(androidx.appcompat.app.CameraCompletionRunnable(control, completer, 6))
                "clearCaptureRequestOptions"
            }

            3 -> {
                val cameraX = target as camera.capture.CameraRuntime
                val repository = cameraX.mCameraRepository
                // The lock turns the empty check, the deinit-future lookup and the clearing of
                // mCameras into one step, so concurrent shutdowns see the same camera set.
                val future: ListenableFuture<*> = synchronized(repository.mCamerasLock) {
                    // With no cameras, a pending deinit future is reused; if there is none, an
                    // already completed future with a null value is used.
                    if (repository.mCameras.isEmpty()) {
                        repository.mDeinitFuture ?: Futures.immediateFuture(null)
                    } else {
                        var deinitFuture = repository.mDeinitFuture
                        // The deinit future is created only once, so a second shutdown while one
                        // is pending shares it.
                        if (deinitFuture == null) {
                            deinitFuture = CallbackToFutureAdapter.getFuture(CallbackAdapter(repository, 4))
                            repository.mDeinitFuture = deinitFuture
                        }
                        // Cameras are copied to mReleasingCameras before mCameras is cleared. Each
                        // gets a listener on the direct executor, which runs on whichever thread
                        // completes that camera's future.
                        repository.mReleasingCameras.addAll(repository.mCameras.values)
                        for (camera in repository.mCameras.values) {
                            camera.f().addListener(androidx.appcompat.app.CameraCompletionRunnable(repository, camera, 16), MoreExecutors.directExecutor())
                        }
                        repository.mCameras.clear()
                        deinitFuture
                    }
                }

                // The completer is resolved on the camera executor once repository shutdown finishes.
                future.addListener(androidx.appcompat.app.CameraCompletionRunnable(cameraX, completer, 1), cameraX.mCameraExecutor)
                "CameraX shutdownInternal"
            }

            4 -> {
                val reader = target as ProcessingImageReader
                synchronized(reader.mLock) {
                    // Assigned under reader.mLock so it is seen consistently by code holding that
                    // lock.
                    reader.mCloseCompleter = completer
                    "ProcessingImageReader-close"
                }
            }

            else -> {
                // The termination completer is stored under the surface's own lock, and the label
                // embeds the surface's toString.
                val surface = target as DeferrableSurface
                synchronized(surface.mLock) {
                    surface.mTerminationCompleter = completer
                }
                "DeferrableSurface-termination($surface)"
            }
        }
    }

    /**
     * Every frame must be closed, because CameraX delivers no further frames to an analyzer until
     * the current ImageProxy is closed. Only kind 10 with isAnalyzing set does any work; every
     * other case closes the frame at once.
     */
    override fun analyze(image: ImageProxy) {
        when {
            kind == 10 -> {
                val activity = target as NewCameraMagnifygActivity
                if (activity.isAnalyzing) {
                    // bitmapBuffer is allocated once, sized from the first frame, and reused for
                    // all later frames. The rotation is logged only at that allocation.
                    if (activity.bitmapBuffer == null) {
                        Log.d("测试", "方向：" + image.imageInfo.rotationDegrees)
                        activity.bitmapBuffer = Bitmap.createBitmap(
                            image.width,
                            image.height,
                            Bitmap.Config.ARGB_8888
                        )
                    }
                    // use closes the ImageProxy after conversion, even if yuvToRgb throws.
                    image.use {
                        activity.converter!!.yuvToRgb(image.image!!, activity.bitmapBuffer!!)
                    }
                    val layoutParams =
                        activity.findViewById<View>(R.id.box_prediction)
                            .layoutParams as ViewGroup.MarginLayoutParams
                    // The prediction box gets fixed pixel values: a 20 top margin, a 30 left
                    // margin, and a size of 400 by 500.
                    layoutParams.topMargin = 20
                    layoutParams.leftMargin = 30
                    layoutParams.width = 400
                    layoutParams.height = 500
                } else {
                    image.close()
                }
            }
            else -> image.close()
        }
    }
}
