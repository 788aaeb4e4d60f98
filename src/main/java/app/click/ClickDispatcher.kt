/*
 * Routes clicks from many screens and dialogs through one listener, where the integer action
 * chosen at construction picks a branch and the owner object is cast to the type that branch
 * expects. Each branch then finishes or backs out of its screen, starts a permission request,
 * confirms and dismisses a dialog, opens a document picker or sends an OCR request. A branch
 * shares no state with another branch. It only reads and writes fields on its own owner, a
 * preference value or the shared fragment instance used by the fallback branch.
 */
package app.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper
import com.wh.shandu.R
import app.tools.menu.OtherScanFragment as OtherSaoMiaoFrgment

import util.Base64Utils
import util.ImageFileUtils
import app.dispatch.CallbackAdapter as CallbackClickListener
import ocr.HttpClient as OcrHttpClient
import ocr.CardCallback as OcrResultCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import renderer.ColorRendererFactory as RendererFactory
import tools.ChoiceDialog
import com.ralrobex.pic_toolslibrary.utils.ColorPickDialogBuilder as ColorPickerBuilder
import tools.PermissionGrantCallback
import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener as PositiveClickListener
import preference.PreferenceHelper

import java.net.URLEncoder

/**
 * Shared click listener: [action] selects which behaviour runs on [owner].
 */
class ClickDispatcher(@JvmField val owner: Any, @JvmField val action: Int) : View.OnClickListener {
    /**
     * Runs the branch for action on each click. Every branch starts with an unchecked cast, so an
     * owner whose type does not match the action fails with a ClassCastException at click time
     * rather than at construction.
     */
    override fun onClick(it: View) {
        when (action) {
            // Actions 0, 3, 13 and 14 simply finish their activity, while 1, 5, 17 and 19 go
            // through onBackPressed instead.
            0 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.AboutToolActivity

                owner.finish()
            }
            1 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.ColorPictureActivity

                owner.onBackPressed()
            }
            // Actions 2, 4 and 6 run the same pattern: the owner's nested PermissionCallback,
            // built around the owner, is handed to PermissionHelper, which decides when the
            // follow-up work runs.
            2 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.PCCompressActivity
                PermissionHelper.requestPermission(
                    owner,
                    com.ralrobex.pic_toolslibrary.PCCompressActivity.PermissionCallback(owner)
                )
            }
            3 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.PicFeedBackActivity
                owner.finish()
            }
            4 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.PictureGreyActivity
                PermissionHelper.requestPermission(
                    owner,
                    com.ralrobex.pic_toolslibrary.PictureGreyActivity.PermissionCallback(owner)
                )
            }
            5 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.PictureNineActivity
                owner.onBackPressed()
            }
            6 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.PictureSketchActivity
                PermissionHelper.requestPermission(
                    owner,
                    com.ralrobex.pic_toolslibrary.PictureSketchActivity.PermissionCallback(owner)
                )
            }
            // Passes the clicked view as well as the owner to the static conversion entry point.
            7 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity

                PdfToImageActivity.startPdfConversion(owner, it)

            }
            // Actions 8, 11 and 21 read the listener at click time, so one set after the dialog is
            // shown is still seen. When the listener is null only the dismiss happens, and the
            // dismiss always follows the callback.
            8 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.utils.ConfirmDialog
                val confirmListener = owner.listener
                if (confirmListener != null) {
                    confirmListener.onConfirm()
                }

                owner.dismiss()
            }
            // Unlike action 8, this reports a false result and closes through dismissInternal with
            // two false flags instead of dismiss.
            9 -> {
                var owner = owner as com.ralrobex.pic_toolslibrary.utils.ConfirmDialog2
                val confirmListener = owner.listener
                if (confirmListener != null) {
                    confirmListener.onResult(false)
                }

                owner.dismissInternal(false, false)
            }
            10 -> {
                var owner = owner as com.ralrobex.scanlibrary.camera.CardScanActivity
                // Nothing is compressed or sent until selectPath is non-empty; an empty or null
                // path only shows a short toast.
                if (TextUtils.isEmpty(owner.selectPath)) {
                    Toast.makeText(owner, "请先上传图片", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(owner, "正在识别请稍后", Toast.LENGTH_SHORT).show()
                    // cardType 0 selects the Hong Kong/Macau value and any other number, including
                    // 1 or negative values, selects the Taiwan value.
                    val type = if (owner.cardType == 0) "hk_mc_passport_front" else "tw_passport_front"
                    // The image is compressed first, and the bytes of the resulting file are then
                    // Base64 encoded and URL-encoded. Base64 output can contain plus, slash and
                    // equals signs, which would break a form-encoded body unless escaped.
                    val compressQuality = ImageFileUtils.compressQuality(owner, owner.selectPath)
                    val imgData = ImageFileUtils.readFileByBytes(compressQuality)
                    val imgStr = Base64Utils.encode(imgData)
                    val encoded = URLEncoder.encode(imgStr, "UTF-8")
                    val body = RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded"),
                        "image=$encoded&exitentrypermit_type=$type"
                    )
                    // The request is posted only when the owner has an OCR view model, because the
                    // result callback is built around it.
                    val viewModel = owner.ocrViewModel
                    if (viewModel != null) {
                        val url = "rest/2.0/ocr/v1/HK_Macau_exitentrypermit" +
                                "?access_token=" + owner.tokenBean?.access_token
                        OcrHttpClient.getInstance().post(url, body, OcrResultCallback(viewModel))
                    }
                }

            }
            11 -> {
                var owner = owner as dialogs.PermissionDialog
                val confirmListener = owner.callback
                if (confirmListener != null) {
                    confirmListener.onConfirm()
                }

                owner.dismiss()
            }
            12 -> {
                var owner = owner as dialogs.CopyTextDialog
                owner.dismiss()
            }
            13 -> {
                var owner = owner as com.ralrobex.scanlibrary.img.ImageSourceActivity
                owner.finish()
            }
            14 -> {
                var owner = owner as com.ralrobex.scanlibrary.img.SDSourcesActivity
                owner.finish()
            }
            15 -> {
                var owner = owner as com.ralrobex.scanlibrary.img.VideoDetailsActivity
                // The flag and tag passed here are the only inputs this branch gives to recover.
                owner.recover(false, "video_recover")
            }
            16 -> {
                var owner = owner as com.ralrobex.smalltoolslibrary.AvatarMakeActivity
                val iImgCallback = com.ralrobex.smalltoolslibrary.AvatarMakeActivity.ImgCallback(owner)
                // A stored isFirstWritePremiss of true skips the dialog and calls onGranted
                // straight away. If the key is missing it reads as false, so the ChoiceDialog is
                // shown.
                val preferenceHelper =
                    PreferenceHelper.getInstance(owner)

                if (preferenceHelper.preferences.getBoolean("isFirstWritePremiss", false)) {
                    iImgCallback.onGranted()
                } else {
                    val dialog = ChoiceDialog(
                        owner,
                        R.style.dialog
                    )
                    dialog.show()
                    // The listener is assigned after show, which works because action 21 reads it
                    // only when the dialog's button is clicked.
                    dialog.listener = PermissionGrantCallback(owner, iImgCallback)
                }
            }
            17 -> {
                var owner = owner as com.ralrobex.smalltoolslibrary.HistoryActivity
                owner.onBackPressed()
            }
            18 -> {
                var owner = owner as com.ralrobex.smalltoolslibrary.LedActivity

                // Builds the text colour picker from the view's context, seeded with the owner's
                // current colour string.
                val colorPickerBuilder =
                    ColorPickerBuilder.with(
                        it.getContext()
                    )
                colorPickerBuilder.builder.setTitle(owner.getString(R.string.文字颜色))
                // Color.parseColor throws IllegalArgumentException when colorString is not a colour
                // string it can parse.
                colorPickerBuilder.initialColor[0] = Color.parseColor(owner.colorString)
                colorPickerBuilder.pickerView.setRenderer(
                    RendererFactory.getRenderer(
                        1
                    )
                )
                colorPickerBuilder.pickerView.setDensity(12)
                colorPickerBuilder.pickerView.colorChangedListeners.add(ColorTextCallback.ledAction)
                // The confirm button wraps the builder together with a CallbackClickListener for
                // the owner using code 17.
                colorPickerBuilder.builder.setPositiveButton(
                    owner.getString(R.string.确定),
                    PositiveClickListener(colorPickerBuilder, CallbackClickListener(owner, 17))
                )
                colorPickerBuilder.setNegativeButton(
                    owner.getString(R.string.取消),
                    DialogClickListener.ledAction
                )
                colorPickerBuilder.showColorEdit(true)
                colorPickerBuilder.showAlphaSlider(false)
                colorPickerBuilder.pickerView.setColorEditTextColor(
                    owner.getResources().getColor(R.color.editTextColor)
                )
                colorPickerBuilder.build().show()
            }
            19 -> {
                var owner = owner as com.ralrobex.smalltoolslibrary.MetalDetectionActivity
                owner.onBackPressed()
            }
            20 -> {
                var owner = owner as com.ralrobex.smalltoolslibrary.ScreenActivity

                // The checks run from the highest index down so that each click moves only one
                // step. For example, a click at index 1 sets the second colour and makes the index
                // 2, and the later checks for 1 and 0 then no longer match. Indexes 0, 1 and 2
                // each set a colour and advance. At 3 the activity finishes and the index is left
                // at 3.
                if (owner.colorIndex == 3) {
                    owner.finish()
                }
                if (owner.colorIndex == 2) {
                    owner.colorView.setBackgroundColor(-1)
                    owner.colorIndex++
                }
                if (owner.colorIndex == 1) {
                    owner.colorView.setBackgroundColor(-16776962)
                    owner.colorIndex++
                }
                if (owner.colorIndex == 0) {
                    owner.colorView.setBackgroundColor(-16711935)
                    owner.colorIndex++
                }

            }
            21 -> {
                var owner = owner as ChoiceDialog
                val confirmListener = owner.listener
                if (confirmListener != null) {
                    confirmListener.onConfirm()
                }

                owner.dismiss()
            }
            22 -> {
                var owner = owner as com.cln.setting.AboutToolSetActivity
                // The counter lives on the activity, so clicks count up across calls. The tenth
                // click copies the id and resets the counter to 0, and another ten clicks are then
                // needed before it copies again.
                owner.clickCount++
                if (owner.clickCount >= 10) {

                    owner.clickCount = 0
                    // Starts as an empty string, so when reading the setting throws, the empty
                    // value is what gets copied and shown.
                    var android_id: String? = ""
                    try {
                        android_id =
                            Settings.System.getString(owner.getContentResolver(), "android_id");
                    } catch (e: Throwable) {
                        // the id stays empty when it cannot be read
                    }


                    val clipboard: ClipboardManager
                    clipboard =
                        owner.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager  //获取剪切板管理器
                    // The same value is placed on the clipboard and echoed in a long toast.
                    val clip = ClipData.newPlainText("Label", android_id)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(owner, "已复制到粘贴板：" + android_id, Toast.LENGTH_LONG).show()

                }
            }
            23 -> {
                var owner = owner as com.cln.setting.FeedBackSettingActivity
                // Swaps the two feedback layouts: the first is hidden and the second shown.
                // Further clicks leave the same state.
                owner.findViewById<LinearLayout>(R.id.feed_back_layout_1)
                    .setVisibility(View.GONE);
                owner.findViewById<LinearLayout>(R.id.feed_back_layout_2)
                    .setVisibility(View.VISIBLE);
            }
            24 -> {
                var owner = owner as com.ralterix.bc.accounts.pdf.AddPasswordToPdfActivity
                // Limits the document picker to openable PDF files and hands it to the owner's
                // launcher, so the result comes back through that launcher rather than
                // onActivityResult.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/pdf"
                owner.pdfPickerLauncher.launch(intent, null)


            }
            25 -> {
                var owner = owner as com.ralterix.bc.accounts.pdf.PdfToImageActivity
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.setType("application/pdf")
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Wraps the same PDF picker in a chooser. The result returns to the owner's
                // onActivityResult under request code 2, which that handler has to match.
                owner.startActivityForResult(
                    Intent.createChooser(intent, "Select PDF"),
                    2
                )
            }
            else -> {
                // Any action outside 0 to 25, negative ones included, lands here and expects a
                // ScanMenuActivity owner.
                var owner = owner as com.ralterix.bc.accounts.ui.ScanMenuActivity

                // The fragment is created only on first use and stored on
                // OtherSaoMiaoFrgment.instance, so later clicks show that same fragment object
                // again.
                if (OtherSaoMiaoFrgment.instance == null) {
                    OtherSaoMiaoFrgment.instance = OtherSaoMiaoFrgment()
                }
                owner.showFragment(OtherSaoMiaoFrgment.instance as OtherSaoMiaoFrgment)

            }
        }
    }
}
