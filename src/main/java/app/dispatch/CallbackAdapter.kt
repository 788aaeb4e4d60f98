/*
 * Routes many unrelated callback interfaces through one class: each override casts target to the
 * type its branch expects and runs that branch's logic inline. The branches cover a MediaStore
 * lookup for a file, split-bitmap results, permission results that start an edit page, list saved
 * creations or launch a QR scan, color picks, completer hand-off for camera futures, camera frame
 * conversion, and content committed by an input method. The adapter itself keeps only target and
 * kind, and all lasting state is written onto the target objects. Pairing a kind with a target of
 * the wrong type fails at the cast with a ClassCastException.
 */
package app.dispatch

import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import android.widget.Toast
import androidx.camera.view.PreviewStreamStateObserver
import androidx.camera.view.PreviewView
import androidx.camera.view.TextureViewImplementation
import app.tools.menu.MenuFragment
import arch.ValueCallback
import callbacks.ListCallback
import callbacks.ResultCallback
import camera.capture.CaptureFrame
import camera.capture.CaptureUseCase
import camera.capture.FrameAnalysis
import colorpicker.ColorCallback
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationListPageActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity
import com.google.common.util.concurrent.MoreExecutors
import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.pic_toolslibrary.CaptureScanActivity
import com.ralrobex.pic_toolslibrary.ColorPictureActivity
import com.ralrobex.pic_toolslibrary.PictureNineActivity
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.ralrobex.pic_toolslibrary.utils.BitmapSplitter
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.ralrobex.smalltoolslibrary.LedActivity
import com.ralrobex.smalltoolslibrary.QRCodeActivity
import com.wh.shandu.R
import concurrent.CancellationHolder
import content.ContentPayload
import content.ContentReceiver
import editor.CreationFileComparator
import editor.EditLauncher
import futures.Propagation
import input.CommitRequest
import input.ContentCallback
import interop.ConfigSession
import registry.CameraRepository
import scanner.ScanIntentBuilder
import tasks.FutureTasks
import java.io.File
import java.util.Arrays

/**
 * Callback adapter that forwards each callback to [target]; [kind] selects which handler runs.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : FutureTasks.TaskCallback, CaptureUseCase.Session.ScanCallback, ValueCallback, ContentCallback, ColorCallback, RequestCallback, ListCallback, ResultCallback, FrameAnalysis.ImageCallback {

    /**
     * Kind 6 marks the preview stream as STREAMING and returns null. Any other kind treats value
     * as a File and looks up the MediaStore image row whose _data equals its absolute path. It
     * returns the collection URI with the row id appended, so id 42 gives EXTERNAL_CONTENT_URI
     * plus "/42". It returns null when the query gives no cursor or no rows.
     */
    override fun dispatchValue(value: Any?): Any? = when(kind) {
        6 -> { val t = target as PreviewStreamStateObserver; t.updatePreviewStreamState(PreviewView.StreamState.STREAMING); null }
        else -> { val t = target as PictureNineActivity; val file = value as File; val contentResolver = t.contentResolver; val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; val filePath = file.absolutePath; val cursor = contentResolver.query(uri, arrayOf("_id", "_data"), "_data=?", arrayOf(filePath), null);
            if (cursor != null) {
                // A count of zero means the path is not indexed; the cursor is closed on both
                // branches before the result is built.
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    cursor.getString(cursor.getColumnIndex("_data"))
                    cursor.close()
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()+ "/" +id)
                }  else {
                    cursor.close()
                    null
                }
            } else null }
    }

    /**
     * This handler ignores kind and always treats target as a BitmapSplitter. Nothing happens when
     * no listener is set, and a null list is reported through onSplitFailed. A non-null list
     * replaces the previous preview and pieces.
     */
    override fun onListLoaded(value: Any?) {
        val splitter = target as BitmapSplitter
        val list = value as List<*>?
        val mListener = splitter.mListener
        if (mListener != null) {
            if (list != null) {
                val srcBitmap = splitter.srcBitmap
                val c = mListener as PictureNineActivity.SplitCallback
                // Selection sort over a fixed array; the result is not used.
                val order = intArrayOf(2, 12, 34)
                var start = 0
                while (start < 3) {
                    val next = start + 1
                    var min = start
                    for (j in next until 3) {
                        if (order[j] < order[min]) {
                            min = j
                        }
                    }
                    if (order[start] > order[min]) {
                        val tmp = order[start]
                        order[start] = order[min]
                        order[min] = tmp
                    }
                    start = next
                }
                // After the source bitmap is recycled, the preview holder and every source view
                // drop their reference to it and are hidden.
                srcBitmap.recycle()
                val outer = c.outer
                outer.previewHolder.bitmap = null
                for (view in outer.sourceImageViews) {
                    view.setImageBitmap(null)
                    view.visibility = View.GONE
                }
                // Earlier pieces are recycled and the field is nulled before the new list is
                // shown, so the field holds the old recycled bitmaps only until the new list
                // replaces them.
                val pieces = c.outer.pieceBitmaps
                if (pieces != null) {
                    for (bitmap in pieces) {
                        bitmap.recycle()
                    }
                }
                c.outer.pieceBitmaps = null
                // This indexes list by pieceViews.size, so the list must hold at least that many
                // Bitmaps; for example, nine views need entries 0 to 8, and a shorter list throws
                // IndexOutOfBoundsException.
                for (i in 0 until c.outer.pieceViews.size) {
                    c.outer.pieceViews[i].setImageBitmap(list[i] as Bitmap)
                    c.outer.pieceViews[i].visibility = View.VISIBLE
                }
                c.outer.pieceBitmaps = list as List<Bitmap>
                c.outer.closeBtn.visibility = View.GONE
                c.outer.titleView.visibility = View.GONE
            }  else {
                (mListener as PictureNineActivity.SplitCallback).onSplitFailed()
            }
        }
    }

    /**
     * Each branch acts only when granted is true; otherwise it shows a long toast that lists
     * deniedList.
     */
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        when(kind) {
            10 -> { val t = target as EditLauncher
                if (granted) {
                    // Turning the drawing cache off and on again drops any stale cache, so
                    // buildDrawingCache captures the layout as it is now. The bitmap goes into the
                    // static resultBitmap before the second edit page starts.
                    t.activity.editLayout.setDrawingCacheEnabled(false)
                    t.activity.editLayout.setDrawingCacheEnabled(true)
                    t.activity.editLayout.buildDrawingCache()
                    FirstEditPageActivity.resultBitmap = t.activity.editLayout.getDrawingCache()
                    t.activity.startActivity(Intent(t.activity, SecondEditPageActivity::class.java))
                } else {
                    Toast.makeText(t.activity, "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
                } }
            11 -> { val t = target as MyCreationListPageActivity
                if (granted) {
                    // The static path list is cleared first, so repeated grants do not add
                    // duplicates. The directory scanned is folderName nested inside the external
                    // files dir for folderName; if it is not a directory, the list stays empty.
                    MyCreationListPageActivity.creationPaths.clear()
                    val dir = File(t.getExternalFilesDir(t.folderName), t.folderName)
                    if (dir.isDirectory) {
                        t.files = dir.listFiles()
                        // Sorting first keeps creationPaths in the comparator's order. Names
                        // containing "temp" are deleted rather than listed, and entries that are
                        // not regular files are skipped.
                        Arrays.sort(t.files, CreationFileComparator(t))
                        var i = 0
                        while (i < t.files.size) {
                            if (t.files[i].name.contains("temp")) {
                                t.files[i].delete()
                            } else if (t.files[i].isFile) {
                                MyCreationListPageActivity.creationPaths.add(t.files[i].absolutePath)
                            }
                            i++
                        }
                    }
                } else {
                    Toast.makeText(t, "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
                } }
            else -> { val t = target as MenuFragment
                if (granted) {
                    // Builds a QR_CODE-only scan on camera 0 with unlocked orientation, a beep and
                    // the barcode image enabled, and uses CaptureScanActivity as the scan screen.
                    // The prompt extra is added only when the string resource is non-null.
                    val builder = ScanIntentBuilder(t.requireActivity())
                    builder.formats = Arrays.asList("QR_CODE")
                    val prompt = t.getString(R.string.scan_for_camera)
                    if (prompt != null) {
                        builder.extras.put("PROMPT_MESSAGE", prompt)
                    }
                    builder.extras.put("SCAN_CAMERA_ID", 0)
                    builder.extras.put("SCAN_ORIENTATION_LOCKED", false)
                    builder.extras.put("BEEP_ENABLED", true)
                    builder.extras.put("BARCODE_IMAGE_ENABLED", true)
                    builder.captureActivity = CaptureScanActivity::class.java
                    builder.startScan()
                } else {
                    Toast.makeText(t.requireActivity(), "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
                } }
        }
    }

    override fun onColorPicked(dialog: DialogInterface?, color: Int, allColors: Array<Int?>?) {
        when(kind) {
            12 -> { val t = target as ColorPictureActivity
                t.pickedColor = color
                t.colorCard.setCardBackgroundColor(color)
                // The bitmap size comes from the two seek bars; progress 200 and 100 gives a
                // 200x100 bitmap filled with the picked color. A progress of 0 makes createBitmap
                // throw IllegalArgumentException.
                t.colorBitmap = Bitmap.createBitmap(t.widthSeekBar.getProgress(), t.heightSeekBar.getProgress(), Bitmap.Config.ARGB_8888)
                t.colorBitmap.eraseColor(t.pickedColor)
                t.colorImage.setImageBitmap(t.colorBitmap) }
            14 -> { val t = target as PictureTextActivity
                t.textBgColor = color; t.binding.textBgCard.setCardBackgroundColor(color) }
            17 -> { val t = target as LedActivity
                // toHexString keeps the alpha byte and drops leading zeros. So 0xFFFF0000 becomes
                // "#ffff0000", but 0x0000FF00 becomes "#ff00".
                t.colorString = "#" + Integer.toHexString(color)
                // Errors from the card are swallowed; colorString is already stored by then.
                try { t.binding.colorCard.setCardBackgroundColor(color) } catch (e: Exception) {} }
            else -> { val t = target as QRCodeActivity
                t.colorString = "#" + Integer.toHexString(color)
                try { t.binding.colorCard.setCardBackgroundColor(color) } catch (e: Exception) {} }
        }
    }

    /**
     * Each branch stores the completer or hands it to other code so it can be completed later, and
     * returns a descriptive string. Kind 0 queues an AF runnable and kind 2 queues a completion
     * runnable, each on the target's executor. Kind 1 and the default branch only store the
     * completer.
     */
    override fun runTask(arg: FutureTasks.TaskCompleter?): Any? = when(kind) {
        0 -> { val t = target as AfController; t.executor.execute(AfRunnable(t, arg, 0)); "triggerAf" }
        1 -> { val t = target as StreamingSession; t.streamingCompleter = arg; "StartStreamingFuture[session=$t]" }
        2 -> { val t = target as ConfigSession; t.executor.execute(androidx.appcompat.app.CameraCompletionRunnable(t, arg, 8)); "addCaptureRequestOptions" }
        // The completer is stored while holding mCamerasLock, so code that reads deinitCompleter
        // under the same lock sees a consistent value.
        4 -> { val t = target as CameraRepository; synchronized(t.mCamerasLock) { t.deinitCompleter = arg; "CameraRepository-deinit" } }
        // Propagation.propagate is called with false, the identity function and a direct executor,
        // so the transform runs on the completing thread.
        5 -> { val t = target as CancellationHolder; Propagation.propagate(false, t, Propagation.identity, arg, MoreExecutors.directExecutor()); "nonCancellationPropagating[$t]" }
        else -> { (target as TextureViewImplementation).mNextFrameCompleter.set(arg); "textureViewImpl_waitForNextFrame" }
    }

    /**
     * When autoFocusEnabled is false, the frame is closed without being converted. Otherwise the
     * RGB buffer is allocated once, at the size of the first frame, and reused for every later
     * frame.
     */
    override fun onImageAvailable(imageFrame: CaptureFrame) {
        val self = target as SpyglassToolsActivity
        if (self.autoFocusEnabled) {
            if (self.bitmapBuffer == null) {
                Log.d("测试", "方向：" + imageFrame.frameInfo.rotationDegrees)
                self.bitmapBuffer = Bitmap.createBitmap(imageFrame.width, imageFrame.height, Bitmap.Config.ARGB_8888)
            }
            // use closes the frame after the YUV-to-RGB conversion, even if the conversion throws.
            imageFrame.use { captureFrame ->
                self.converter!!.yuvToRgb(captureFrame.image!!, self.bitmapBuffer!!)
            }
            // The prediction box's layout params are given fixed pixel values: top 20, left 30,
            // width 400, height 500.
            val params = self.findViewById<View>(R.id.box_prediction).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 20
            params.leftMargin = 30
            params.width = 400
            params.height = 500
        } else {
            imageFrame.close()
        }
    }

    /**
     * When flag bit 1 is set, read permission is requested first, and a failure returns false. The
     * URI, description and link URI of the committed content are then wrapped into a payload with
     * source 2 and passed to the receiver for view.
     */
    override fun onCommitContent(inputContentInfo: CommitRequest, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var opts = opts
        // Bit 1 asks for read permission on the content URI.
        if (flags and 1 != 0) {
            try {
                (inputContentInfo.impl as CommitRequest.Impl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfoCompat = (inputContentInfo.impl as CommitRequest.Impl).unwrap() as InputContentInfo
            // The Bundle is copied so the caller's Bundle is not modified when the content info is
            // added.
            if (opts == null) { opts = Bundle() } else { opts = Bundle(opts) }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompat)
        }
        val description = (inputContentInfo.impl as CommitRequest.Impl).info.description
        val clip = ClipData(description, ClipData.Item((inputContentInfo.impl as CommitRequest.Impl).info.contentUri))
        // API 31 and above use ApiBuilder; older versions use CompatBuilder.
        val builder: ContentPayload.Builder = if (Build.VERSION.SDK_INT >= 31) ContentPayload.ApiBuilder(clip, 2) else ContentPayload.CompatBuilder(clip, 2)
        builder.setLinkUri((inputContentInfo.impl as CommitRequest.Impl).info.linkUri)
        builder.setExtras(opts)
        // receive returns whatever part of the payload it did not consume; null means everything
        // was handled, so the method reports true.
        return ContentReceiver.receive(view, builder.build()) == null
    }
}
