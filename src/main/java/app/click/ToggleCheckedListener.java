/*
 * Reacts to a MaterialButtonToggleGroup check change for one of two screens chosen by type code.
 * Code 0 rebuilds the watermark preview on WaterMarkActivity from its text input, line toggle
 * group, stored color and three seek bars, or flags the input as missing. Any other code switches
 * QRCodeActivity between no logo and its selected logo. The activity is stored as an Object and
 * cast in each branch, so the type code and the activity class must agree.
 */
package app.click;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.smalltoolslibrary.QRCodeActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.wh.shandu.R;

import java.util.ArrayList;

import transitions.SlideTransition;
import transitions.TransitionHelper;
import watermark.WatermarkRenderer;
import watermarkmodel.WatermarkImage;
import watermarkmodel.WatermarkText;

public final class ToggleCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int type;
    public final Object activity;

    public ToggleCheckedListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (this.type) {
            case 0: {
                WaterMarkActivity waterMark = (WaterMarkActivity) activity;
                // The watermark branch ignores checkedId and isChecked, so it re-renders on every
                // change in the group, including unchecks.
                if (!TextUtils.isEmpty(String.valueOf(waterMark.binding.waterMarkInput == null ? null : waterMark.binding.waterMarkInput.getText()))) {
                    // The checked line button decides how many newlines are appended: b1 uses the
                    // text as typed, b2 adds one and b3 adds two. For example, input abc gives
                    // abc, abc\n or abc\n\n. If none of them is checked, waterMarkText keeps its
                    // previous value.
                    if (waterMark.binding.lineToggleGroup.getCheckedButtonId() == R.id.b1) {
                        waterMark.waterMarkText = String.valueOf(waterMark.binding.waterMarkInput.getText());
                    } else if (waterMark.binding.lineToggleGroup.getCheckedButtonId() == R.id.b2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(waterMark.binding.waterMarkInput != null ? waterMark.binding.waterMarkInput.getText() : null);
                        sb.append("\n");
                        waterMark.waterMarkText = sb.toString();
                    } else if (waterMark.binding.lineToggleGroup.getCheckedButtonId() == R.id.b3) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(waterMark.binding.waterMarkInput != null ? waterMark.binding.waterMarkInput.getText() : null);
                        sb2.append("\n\n");
                        waterMark.waterMarkText = sb2.toString();
                    }
                    // The new config is stored on the activity before rendering; size, rotation
                    // and alpha are read straight from the seek bar progress values.
                    WatermarkText waterConfig = new WatermarkText(waterMark.waterMarkText);
                    waterConfig.textColor = waterMark.waterMarkColor;
                    waterConfig.textSize = waterMark.binding.textSizeSeekBar.getProgress();
                    waterConfig.position.rotation = (double) waterMark.binding.rotationSeekBar.getProgress();
                    waterConfig.textAlpha = waterMark.binding.alphaSeekBar.getProgress();
                    waterMark.waterMarkConfig = waterConfig;
                    Bitmap showBitmap = waterMark.sourceBitmap;
                    ArrayList<WatermarkText> textList = new ArrayList<>();
                    ArrayList<WatermarkImage> imageList = new ArrayList<>();
                    // Renders the single config over sourceBitmap with empty text and image lists,
                    // and the preview shows the renderer's outputBitmap.
                    WatermarkRenderer canvas = new WatermarkRenderer(waterMark, showBitmap, null, imageList, waterMark.waterMarkConfig, textList, true);
                    waterMark.binding.previewImage.setImageBitmap(canvas.outputBitmap);
                    return;
                }
                // Empty input sets an error on the input layout and restores the unmarked source
                // bitmap in the preview.
                waterMark.binding.waterMarkInputLayout.setError(waterMark.getString(R.string.please_input_shuiying));
                if (waterMark.binding.waterMarkInputLayout != null) {
                    waterMark.binding.waterMarkInputLayout.setErrorEnabled(true);
                }
                if (waterMark.binding.previewImage != null) {
                    waterMark.binding.previewImage.setImageBitmap(waterMark.sourceBitmap);
                }
                return;
            }
            default: {
                QRCodeActivity qrCode = (QRCodeActivity) activity;
                // Only check events act here; unchecking b1 or b2 changes nothing. Choosing b1
                // runs a slide transition, changes the logo layout's visibility and clears
                // currentLogo. Choosing b2 runs a slide transition the other way and restores
                // currentLogo from selectedLogo, so the selection survives a round trip.
                if (checkedId == R.id.b1 && isChecked) {
                    TransitionHelper.beginDelayedTransition(qrCode.binding.rootLayout, new SlideTransition(8388613));
                    qrCode.binding.logoLayout.setVisibility(8);
                    qrCode.currentLogo = null;
                }
                if (checkedId == R.id.b2 && isChecked) {
                    TransitionHelper.beginDelayedTransition(qrCode.binding.rootLayout, new SlideTransition(8388611));
                    qrCode.binding.logoLayout.setVisibility(0);
                    qrCode.currentLogo = qrCode.selectedLogo;
                }
                return;
            }
        }
    }
}
