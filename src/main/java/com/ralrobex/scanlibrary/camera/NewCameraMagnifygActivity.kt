/*
 * Reads the mode and flag extras and creates an OcrViewModel. Its observers route results:
 * discernInfos opens BodyScanDetailsActivity with the last photo path, wordInfo and the others
 * fill the result text, and errors become toasts. A token is fetched once at start. When the
 * camera provider is ready, preview, capture and analysis are bound to the back camera. The
 * analysis frames go to EventRouter with code 10. Each shutter press saves a cache JPEG, records
 * its path, then sends it with the current token to the request chosen by mode.
 */
package com.ralrobex.scanlibrary.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dispatch.EventRouter
import dialogs.CopyTextDialog
import com.wh.shandu.R
import ocr.HttpClient
import ocr.OcrViewModel
import java.io.File

/**
 * Recognition camera: a shot goes with the token to the OcrViewModel request of [mode]; labels
 * open BodyScanDetailsActivity, text, red wine and bank card show in the result text.
 */
class NewCameraMagnifygActivity : AppCompatActivity() {
    var isAnalyzing = true
    var bitmapBuffer: Bitmap? = null
    var converter: YuvToRgbConverter? = YuvToRgbConverter()
    /**
     * Set from the "mode" extra; it selects the request in takePhoto.
     */
    var mode = 0
    /**
     * Set from the "flag" extra, false unless startWithFlag passes true.
     */
    var flag = false
    var photoPath = ""
    /**
     * Null until the provider listener runs.
     */
    private var imageCapture: ImageCapture? = null
    private lateinit var viewModel: OcrViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_camera_magnify)
        mode = intent.getIntExtra("mode", 0)
        flag = intent.getBooleanExtra("flag", false)
        val result = findViewById<TextView>(R.id.result_text)
        viewModel = ViewModelProvider(this).get(OcrViewModel::class.java)
        // Null values are skipped; each non-null result opens the details screen with photoPath
        // from the latest shot.
        viewModel.discernInfos.observe(this) {
            if (it != null) startActivity(Intent(this, BodyScanDetailsActivity::class.java).putExtra("scanInfo", it).putExtra("imageUrl", photoPath))
        }
        viewModel.wordInfo.observe(this) {
            // A null line list leaves the text empty, and the copy dialog appears only when some
            // text was recognised.
            result.text = it.words_result?.joinToString("\n") { w -> w.words }
            if (!result.text.isNullOrEmpty()) CopyTextDialog(this, result.text.toString()).show()
        }
        viewModel.redWine.observe(this) { result.text = "${it.wineNameCn}\n${it.countryCn}\n${it.wineryCn}\n${it.color}\n${it.grapeCn}" }
        viewModel.cardInfo.observe(this) { result.text = "${it.card_number}\n${it.bank_name}\n${it.valid_date}" }
        viewModel.errorMessage.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // If a shot is saved before this answers, token at takePhoto is null and goes to the
        // request as such.
        viewModel.fetchToken(HttpClient.clientId(), HttpClient.clientSecret())
        findViewById<View>(R.id.camera_capture_button).setOnClickListener { takePhoto() }
        val future = ProcessCameraProvider.getInstance(this)
        // Runs on the main thread once the provider future completes.
        future.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(findViewById<PreviewView>(R.id.viewFinder).surfaceProvider)
            imageCapture = ImageCapture.Builder().build()
            // KEEP_ONLY_LATEST drops older frames while the analyzer is still busy, so analysis
            // never queues behind the camera.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(this), EventRouter(this, 10))
            // Releases whatever this provider had bound before binding the new set of use cases.
            future.get().unbindAll()
            future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val file = File(cacheDir, "recognize_${System.currentTimeMillis()}.jpg")
        // imageCapture is assigned only in the provider listener, so this relies on that listener
        // having run first.
        imageCapture!!.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(results: ImageCapture.OutputFileResults) {
                    // Stored before the request, so the discernInfos observer pairs the result
                    // with this shot's path.
                    photoPath = file.absolutePath
                    val token = viewModel.token.value?.access_token
                    // Modes 5, 11 and 19 pick dedicated requests, with 19 passing the bank card
                    // path. Any other mode, such as 3, goes to classifyImage with that mode.
                    when (mode) {
                        5 -> viewModel.recognizeAccurateBasic(token, photoPath)
                        11 -> viewModel.recognizeRedWine(token, photoPath, 11)
                        19 -> viewModel.recognizeWithPrefixedImage(token, photoPath, 19, "rest/2.0/ocr/v1/bankcard")
                        else -> viewModel.classifyImage(token, photoPath, mode)
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    Toast.makeText(this@NewCameraMagnifygActivity, exception.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        /**
         * Same as startWithFlag with flag false.
         */
        fun start(activity: Activity, mode: Int) = startWithFlag(activity, mode, false)

        fun startWithFlag(activity: Activity, mode: Int, flag: Boolean) {
            activity.startActivity(Intent(activity, NewCameraMagnifygActivity::class.java).putExtra("mode", mode).putExtra("flag", flag))
        }
    }
}
