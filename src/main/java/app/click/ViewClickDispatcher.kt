package app.click

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import tools.ChoiceDialog
import colorutil.ColorHexFormatter
import com.bumptech.glide.Glide
import com.ralrobex.pic_toolslibrary.AboutToolActivity
import com.ralrobex.pic_toolslibrary.ColorPictureActivity
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.ralrobex.pic_toolslibrary.PictureBlurActivity
import com.ralrobex.pic_toolslibrary.PicturePixelActivity
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity
import com.ralrobex.pic_toolslibrary.WaterMarkActivity
import com.ralrobex.pic_toolslibrary.pdf.AddPasswordToPdfActivity
import com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity
import com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity
import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener
import com.ralrobex.pic_toolslibrary.utils.ColorPickDialogBuilder
import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog
import com.ralrobex.pic_toolslibrary.utils.ConfirmDialog2
import com.ralrobex.pic_toolslibrary.utils.DensityUtils
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper
import com.ralrobex.scanlibrary.camera.BodyScanDetailsActivity
import com.ralrobex.scanlibrary.camera.CardScanActivity
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import com.ralrobex.scanlibrary.img.PeoplePicActivity
import com.ralrobex.scanlibrary.img.PicStyleActivity
import com.ralrobex.smalltoolslibrary.ClockActivity
import com.ralrobex.smalltoolslibrary.SmallLevelActivity
import com.cln.setting.AboutToolSetActivity
import com.cln.setting.FeedBackSettingActivity
import com.cln.setting.PolicyToolsSetActivity
import com.google.android.material.textfield.TextInputLayout
import com.wh.shandu.R
import dialogs.CopyTextDialog
import dialogs.PermissionDialog
import app.dispatch.CallbackAdapter
import permission.CardScanPermissionCallback
import renderer.ColorRendererFactory
import slider.AlphaSliderView
import slider.LightnessSliderView
import java.io.File

/** Click listener that runs the action selected by [actionId] against [target]. */
class ViewClickDispatcher(val target: Any, val actionId: Int) : android.view.View.OnClickListener {

    /**
     * Routes by actionId alone: 0 through 26 each call their own handler, and any other value,
     * negatives included, falls to the last branch. Each handler casts target to the one type it
     * expects, so a dispatcher built with a mismatched target and actionId throws
     * ClassCastException on the first click, not at construction.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> onClickAtZero(view)
            1 -> onClickAtOne(view)
            2 -> onClickAtTwo(view)
            3 -> onClickAtThree(view)
            4 -> onClickAtFour(view)
            5 -> onClickAtFive(view)
            6 -> onClickAtSix(view)
            7 -> onClickAtSeven(view)
            8 -> onClickAtEight(view)
            9 -> onClickAtNine(view)
            10 -> onClickAtTen(view)
            11 -> onClickAtEleven(view)
            12 -> onClickAtTwelve(view)
            13 -> onClickAtThirteen(view)
            14 -> onClickAtFourteen(view)
            15 -> onClickAtFifteen(view)
            16 -> onClickAtSixTeen(view)
            17 -> onClickAtSeventeen(view)
            18 -> onClickAtEighteen(view)
            19 -> onClickAtNineTeen(view)
            20 -> onClickAtTwenty(view)
            21 -> onClickAtTwentyOne(view)
            22 -> onClickAtTwentyTwo(view)
            23 -> onClickAtTwentyThree(view)
            24 -> onClickAtTwentyFour(view)
            25 -> onClickAtTwentyFive(view)
            26 -> onClickAtTwentySix(view)
            else -> onClickAtTwentySeven(view)
        }
    }
}

/**
 * The count lives in the activity's clickCount, so taps add up across dispatcher instances bound
 * to the same activity. The pre-increment means the tenth tap, not the eleventh, triggers the
 * copy.
 */
private fun ViewClickDispatcher.onClickAtZero(view: View?) {
    // Ten taps copy the device id to the clipboard
    (target as AboutToolActivity).let { activity ->
        if (++activity.clickCount >= 10) {
            // The count is reset before the lookup, so the next copy needs another ten taps: taps
            // 11 to 19 do nothing and tap 20 copies again.
            activity.clickCount = 0
            // The value is nullable because the settings lookup may return null. If the lookup
            // throws instead, this initial value is what reaches the clipboard and the toast.
            var deviceId: String? = ""
            try {
                deviceId = android.provider.Settings.System.getString(
                    activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID
                )
            } catch (e: Throwable) {
                // 静默
            }
            // The service lookup returns a plain object, so it is cast to ClipboardManager before
            // use.
            val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                as android.content.ClipboardManager
            // Replaces whatever was on the clipboard with a plain-text clip holding the id.
            clipboard.setPrimaryClip(
                android.content.ClipData.newPlainText("Label", deviceId)
            )
            // Echoes the copied value so the user sees exactly what was placed on the clipboard.
            android.widget.Toast.makeText(
                activity,
                "已复制到粘贴板：$deviceId",
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
    }
}

/**
 * Builds a colour picker dialog by hand: the builder supplies the dialog, the picker view and the
 * container, and this function configures them, adds the slider and the hex field, then shows the
 * dialog. The view must be non-null because its context creates the builder. Confirming goes
 * through ColorConfirmClickListener, which receives the builder and a CallbackAdapter wrapping the
 * activity; cancelling uses the shared PictureDialogClickListener action.
 */
private fun ViewClickDispatcher.onClickAtOne(view: View?) {
    (target as ColorPictureActivity).let { activity ->
        val builder = ColorPickDialogBuilder(view!!.context)
        builder.dialogBuilder.setTitle(activity.getString(R.string.图片颜色))
        // Seeds the first slot with the activity's last picked colour, so the dialog opens on that
        // colour.
        builder.initialColors[0] = activity.pickedColor
        builder.colorPickerView.setRenderer(ColorRendererFactory.getRenderer(1))
        builder.colorPickerView.setDensity(12)
        // Registers the shared ColorTextCallback action, so it hears each colour change the picker
        // reports.
        builder.colorPickerView.colorChangedListeners.add(ColorTextCallback.colorAction)
        builder.dialogBuilder.setPositiveButton(
            activity.getString(R.string.确定),
            ColorConfirmClickListener(builder, CallbackAdapter(activity, 12))
        )
        builder.dialogBuilder.setNegativeButton(activity.getString(R.string.取消), PictureDialogClickListener.colorAction)
        // Both flags must be set before the layout steps below, which read them. With alpha
        // disabled, the alpha-slider block is skipped and the hex field is capped at 7 characters.
        builder.isColorEditEnabled = true
        builder.isAlphaSliderEnabled = false
        builder.colorPickerView.setColorEditTextColor(activity.resources.getColor(R.color.editTextColor))

        // Lay out the picker, its sliders and the hex input, then show the dialog
        val dialogContext = builder.dialogBuilder.context
        val initialColors = builder.initialColors
        // The start offset is computed from the same array just seeded, so the picker and the
        // lightness slider begin on the same colour.
        builder.colorPickerView.setInitialColors(initialColors, builder.getStartOffset(initialColors))
        builder.colorPickerView.setShowBorder(true)
        val sliderParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ColorPickDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height)
        )
        val lightnessSlider = LightnessSliderView(dialogContext)
        builder.lightnessSlider = lightnessSlider
        lightnessSlider.layoutParams = sliderParams
        // The slider joins the container before the picker is linked to it, so the slider sits
        // below the picker.
        builder.pickerContainer.addView(builder.lightnessSlider)
        builder.colorPickerView.setLightnessSlider(builder.lightnessSlider)
        builder.lightnessSlider.setColor(builder.getStartColor(builder.initialColors))
        builder.lightnessSlider.setShowBorder(true)
        // This flag is false here because it was cleared above, so the block adds no alpha slider
        // in this dialog.
        if (builder.isAlphaSliderEnabled) {
            val alphaParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorPickDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height)
            )
            val alphaSlider = AlphaSliderView(dialogContext)
            builder.alphaSlider = alphaSlider
            alphaSlider.layoutParams = alphaParams
            builder.pickerContainer.addView(builder.alphaSlider)
            builder.colorPickerView.setAlphaSlider(builder.alphaSlider)
            builder.alphaSlider.setColor(builder.getStartColor(builder.initialColors))
            builder.alphaSlider.setShowBorder(true)
        }
        if (builder.isColorEditEnabled) {
            val editParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            editParams.setMargins(
                DensityUtils.dip2px(dialogContext, 0.0f),
                DensityUtils.dip2px(dialogContext, 8.0f),
                DensityUtils.dip2px(dialogContext, 0.0f),
                DensityUtils.dip2px(dialogContext, 8.0f)
            )
            // The layout is inflated without a parent. Only its TextInputLayout is added to the
            // container, using the margins set just above.
            val editView = View.inflate(dialogContext, R.layout.color_edit, null)
            val inputLayout = editView.findViewById<TextInputLayout>(R.id.textInputLayout)
            val colorEdit = editView.findViewById<EditText>(R.id.textInputEditText)!!
            builder.colorEdit = colorEdit
            colorEdit.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            builder.colorEdit.setSingleLine()
            // The field is built and filled but hidden when the dialog is created.
            builder.colorEdit.visibility = View.GONE
            val maxLength = if (builder.isAlphaSliderEnabled) 9 else 7
            // Assigning filters replaces the whole array set above, so from here only the length
            // limit applies: 9 characters with alpha, 7 without, and 7 in this dialog.
            builder.colorEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            builder.pickerContainer.addView(inputLayout, editParams)
            // The field is filled with the start colour as hex before setColorEdit links it to the
            // picker.
            builder.colorEdit.setText(
                ColorHexFormatter.toHexString(
                    builder.getStartColor(builder.initialColors),
                    builder.isAlphaSliderEnabled
                )
            )
            builder.colorPickerView.setColorEdit(builder.colorEdit)
        }
        // The dialog is created and shown only after every view is in the container, so it opens
        // fully laid out.
        builder.dialogBuilder.create().show()
    }
}

/**
 * Hides the first feedback panel and reveals the second. Both lookups assert non-null, so the
 * layout must contain both ids.
 */
private fun ViewClickDispatcher.onClickAtTwo(view: View?) {
    (target as PicFeedBackActivity).let { activity ->
        activity.findViewById<LinearLayout>(R.id.feed_back_layout_1)!!.visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.feed_back_layout_2)!!.visibility = View.VISIBLE
    }
}

/**
 * Hands the permission check and the follow-up blur action to PermissionHelper, with the action
 * wrapped in a listener bound to this activity.
 */
private fun ViewClickDispatcher.onClickAtThree(view: View?) {
    (target as PictureBlurActivity).let { activity ->
        PermissionHelper.checkPermissionAndPerformAction(activity, PictureBlurActivity.BlurActionListener(activity))
    }
}

/**
 * Same pattern as the blur handler, using the pixel action's listener.
 */
private fun ViewClickDispatcher.onClickAtFour(view: View?) {
    (target as PicturePixelActivity).let { activity ->
        PermissionHelper.checkPermissionAndPerformAction(activity, PicturePixelActivity.PixelActionListener(activity))
    }
}

private fun ViewClickDispatcher.onClickAtFive(view: View?) {
    (target as PolicyToolsActivity).let { activity ->
        activity.finish()
    }
}

/**
 * Goes through onBackPressed rather than finish, so any back handling the activity defines also
 * runs.
 */
private fun ViewClickDispatcher.onClickAtSix(view: View?) {
    (target as WaterMarkActivity).let { activity ->
        activity.onBackPressed()
    }
}

/**
 * Passes the activity and the clicked view to the activity's companion handler, which decides what
 * the click does.
 */
private fun ViewClickDispatcher.onClickAtSeven(view: View?) {
    AddPasswordToPdfActivity.onViewClick(target as AddPasswordToPdfActivity, view)
}

private fun ViewClickDispatcher.onClickAtEight(view: View?) {
    // Same delegation, to the image-to-PDF screen's handler.
    ImageToPdfActivity.onViewClick(target as ImageToPdfActivity, view)
}

private fun ViewClickDispatcher.onClickAtNine(view: View?) {
    // Same delegation, to the PDF-to-image screen's handler.
    PdfToImageActivity.onViewClick(target as PdfToImageActivity, view)
}

/**
 * The listener is optional. The dialog is dismissed whether or not a listener is set, and only
 * after the listener returns.
 */
private fun ViewClickDispatcher.onClickAtTen(view: View?) {
    (target as ConfirmDialog).let { dialog ->
        dialog.listener?.onConfirm()
        dialog.dismiss()
    }
}

/**
 * Reports true, the affirmative result, then dismisses. With no listener set, the click just
 * closes the dialog.
 */
private fun ViewClickDispatcher.onClickAtEleven(view: View?) {
    (target as ConfirmDialog2).let { dialog ->
        dialog.listener?.onResult(true)
        dialog.dismiss()
    }
}

private fun ViewClickDispatcher.onClickAtTwelve(view: View?) {
    (target as BodyScanDetailsActivity).let { activity ->
        activity.finish()
    }
}

/**
 * Starts scanning at once when the activity has already recorded the permission; otherwise it
 * shows the permission dialog.
 */
private fun ViewClickDispatcher.onClickAtThirteen(view: View?) {
    (target as CardScanActivity).let { activity ->
        if (activity.permissionGranted) {
            activity.startScan()
        } else {
            val dialog = PermissionDialog(activity, R.style.dialog)
            dialog.show()
            // Assigning the callback after show still works, because onClickAtFifteen reads
            // dialog.callback only when the confirm button is clicked.
            dialog.callback = CardScanPermissionCallback(activity)
        }
    }
}

private fun ViewClickDispatcher.onClickAtFourteen(view: View?) {
    // Deletes the current photo and shows the previous one
    (target as NewAlbumActivity).let { activity ->
        File(activity.photoPaths[activity.currentIndex]).delete()
        // The file is deleted before the list is updated, and both steps use the same index. minus
        // returns a collection without that path, which is assigned back to the activity.
        val photoPaths = activity.photoPaths
        activity.photoPaths = photoPaths.minus(photoPaths[activity.currentIndex])
        // Deleting the last photo shows a toast and closes the screen, so the index is never used
        // on an empty list.
        if (activity.photoPaths.isEmpty()) {
            Toast.makeText(activity, "没有照片了！", Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            // Steps back one photo. With paths a, b, c at index 1, b is removed, the list becomes
            // a, c, and index 0 shows a. Deleting at index 0 gives -1, which is clamped to 0, so
            // the new first photo shows.
            if (--activity.currentIndex < 0) {
                activity.currentIndex = 0
            }
            Glide.with(activity).load(activity.photoPaths[activity.currentIndex]).into(activity.imageView!!)
        }
    }
}

/**
 * Runs the optional callback, then dismisses; with no callback set, the dialog just closes.
 */
private fun ViewClickDispatcher.onClickAtFifteen(view: View?) {
    (target as PermissionDialog).let { dialog ->
        dialog.callback?.onConfirm()
        dialog.dismiss()
    }
}

/**
 * Copies copyText to the clipboard of the dialog's host context and confirms with a short toast.
 * The dialog is not dismissed here.
 */
private fun ViewClickDispatcher.onClickAtSixTeen(view: View?) {
    (target as CopyTextDialog).let { dialog ->
        (dialog.hostContext?.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
            as android.content.ClipboardManager)
            .setText(dialog.copyText)
        android.widget.Toast.makeText(dialog.hostContext, "复制成功", android.widget.Toast.LENGTH_SHORT).show()
    }
}

/**
 * Saves only when a result exists, so a click before one is ready does nothing.
 */
private fun ViewClickDispatcher.onClickAtSeventeen(view: View?) {
    (target as ImgDetailsActivity).let { activity ->
        if (activity.currentResult != null) {
            activity.saveResult(true)
        }
    }
}

private fun ViewClickDispatcher.onClickAtEighteen(view: View?) {
    (target as PeoplePicActivity).let { activity ->
        activity.finish()
    }
}

private fun ViewClickDispatcher.onClickAtNineTeen(view: View?) {
    (target as PicStyleActivity).let { activity ->
        activity.finish()
    }
}

private fun ViewClickDispatcher.onClickAtTwenty(view: View?) {
    // Toggles between the light and the dark clock face
    (target as ClockActivity).let { activity ->
        if (activity.isLightMode) {
            activity.isLightMode = false
            // ObjectAnimator finds setBackgroundColor on the target by reflection from the
            // property name. ArgbEvaluator blends each colour channel separately, so midway the
            // background is a grey instead of the stray colours that plain integer interpolation
            // of the two values would pass through.
            android.animation.ObjectAnimator.ofInt(
                activity.rootLayout, "BackgroundColor",
                android.graphics.Color.WHITE, android.graphics.Color.BLACK
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                // RESTART matters only when a repeat count is set. None is set here, so each
                // animation plays once.
                repeatMode = ValueAnimator.RESTART
                start()
            }
            android.animation.ObjectAnimator.ofInt(
                activity.timeText, "TextColor",
                android.graphics.Color.BLACK, android.graphics.Color.WHITE
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                repeatMode = ValueAnimator.RESTART
                start()
            }
            android.animation.ObjectAnimator.ofInt(
                activity.dateText, "TextColor",
                android.graphics.Color.BLACK, android.graphics.Color.WHITE
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                repeatMode = ValueAnimator.RESTART
                start()
            }
        } else {
            // Mirrors the branch above with start and end colours swapped, returning to a white
            // background with black text.
            activity.isLightMode = true
            android.animation.ObjectAnimator.ofInt(
                activity.rootLayout, "BackgroundColor",
                android.graphics.Color.BLACK, android.graphics.Color.WHITE
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                repeatMode = ValueAnimator.RESTART
                start()
            }
            android.animation.ObjectAnimator.ofInt(
                activity.timeText, "TextColor",
                android.graphics.Color.WHITE, android.graphics.Color.BLACK
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                repeatMode = ValueAnimator.RESTART
                start()
            }
            android.animation.ObjectAnimator.ofInt(
                activity.dateText, "TextColor",
                android.graphics.Color.WHITE, android.graphics.Color.BLACK
            ).apply {
                duration = 800L
                setEvaluator(ArgbEvaluator())
                repeatMode = ValueAnimator.RESTART
                start()
            }
        }
    }
}

/**
 * Uses a back press rather than finish, as the watermark screen does.
 */
private fun ViewClickDispatcher.onClickAtTwentyOne(view: View?) {
    (target as SmallLevelActivity).let { activity ->
        activity.onBackPressed()
    }
}

/**
 * Runs the optional listener, then dismisses regardless of whether one is set.
 */
private fun ViewClickDispatcher.onClickAtTwentyTwo(view: View?) {
    (target as ChoiceDialog).let { dialog ->
        dialog.listener?.onConfirm()
        dialog.dismiss()
    }
}

private fun ViewClickDispatcher.onClickAtTwentyThree(view: View?) {
    (target as AboutToolSetActivity).let { activity ->
        activity.finish()
    }
}

private fun ViewClickDispatcher.onClickAtTwentyFour(view: View?) {
    (target as FeedBackSettingActivity).let { activity ->
        activity.finish()
    }
}

private fun ViewClickDispatcher.onClickAtTwentyFive(view: View?) {
    (target as PolicyToolsSetActivity).let { activity ->
        activity.finish()
    }
}

private fun ViewClickDispatcher.onClickAtTwentySix(view: View?) {
    // Lets the user pick one or more images
    (target as com.ralterix.bc.accounts.pdf.ImageToPdfActivity).let { activity ->
        val intent = Intent()
        intent.type = "image/*"
        // EXTRA_ALLOW_MULTIPLE only asks the picking app to allow several items. The chooser lets
        // the user pick which app handles the intent.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        // Request code 1 is what the activity must match in onActivityResult to receive the chosen
        // images.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Images"), 1)
    }
}

private fun ViewClickDispatcher.onClickAtTwentySeven(view: View?) {
    // Starts the conversion once storage access is granted
    (target as com.ralterix.bc.accounts.pdf.PdfToImageActivity).let { activity ->
        if (activity.selectedPdfUri != null) {
            // The toast shows before the permission check, so it appears even when the conversion
            // waits on a permission request.
            Toast.makeText(activity, "请稍等，正在转化中", Toast.LENGTH_SHORT).show()
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 identifies this request in the activity's permission result.
                // The task is not started on this path, so any conversion after the grant depends
                // on that result handler.
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
            } else {
                // ConvertTask is an inner class created from this activity, and a new task is
                // executed on each qualifying click.
                activity.ConvertTask().execute()
            }
        }
    }
}
