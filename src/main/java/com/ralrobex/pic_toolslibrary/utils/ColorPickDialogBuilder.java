/*
 * Builds a colour dialog on an AlertDialog.Builder whose view is a vertical container. The wheel
 * is added in the constructor; the lightness slider and, if enabled, the alpha slider and hex
 * field are added in build and linked to the wheel. The flags therefore have to be set before
 * build, and later changes have no effect. The initial colours choose both the wheel's starting
 * slot and the sliders' starting colour.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.wh.shandu.R;

import colorpicker.ColorPickerView;
import colorutil.ColorHexFormatter;
import slider.AlphaSliderView;
import slider.LightnessSliderView;

/**
 * Colour-wheel dialog: the wheel, a lightness slider, an optional alpha slider and hex field.
 */
public class ColorPickDialogBuilder {
    public final AlertDialog.Builder dialogBuilder;
    /**
     * Same object as dialogBuilder.
     */
    public final AlertDialog.Builder builder;
    /**
     * Five slots, all null unless filled through this public field before build.
     */
    public final Integer[] initialColors = new Integer[5];
    /**
     * Same array as initialColors, so writes through either name are seen by both.
     */
    public final Integer[] initialColor = initialColors;
    public final ColorPickerView colorPickerView;
    /**
     * Same view as colorPickerView.
     */
    public final ColorPickerView pickerView;
    public final LinearLayout pickerContainer;
    public boolean colorEditEnabled;
    public boolean alphaSliderEnabled = true;
    public LightnessSliderView lightnessSlider;
    public AlphaSliderView alphaSlider;
    public EditText colorEdit;

    public ColorPickDialogBuilder(Context context) {
        // The container becomes the dialog's view at once; views added to it later by build still
        // appear, because the same container is shown.
        dialogBuilder = builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = pickerView = new ColorPickerView(context);
        // The wheel gets a fixed height of 240 dp, converted with rounding.
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 240)));
        dialogBuilder.setView(pickerContainer);
    }

    public static ColorPickDialogBuilder with(Context context) {
        return new ColorPickDialogBuilder(context);
    }

    public boolean isColorEditEnabled() {
        return colorEditEnabled;
    }

    public void setColorEditEnabled(boolean enabled) {
        colorEditEnabled = enabled;
    }

    public boolean isAlphaSliderEnabled() {
        return alphaSliderEnabled;
    }

    public void setAlphaSliderEnabled(boolean enabled) {
        alphaSliderEnabled = enabled;
    }

    public ColorPickDialogBuilder showColorEdit(boolean show) {
        colorEditEnabled = show;
        return this;
    }

    public ColorPickDialogBuilder showAlphaSlider(boolean show) {
        alphaSliderEnabled = show;
        return this;
    }

    public ColorPickDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Index of the first non-null colour, or 0 when all are null: {null, red, null, ...} gives 1.
     */
    public int getStartOffset(Integer[] colors) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Falls back to opaque white when no initial colour is set.
     */
    public int getStartColor(Integer[] colors) {
        Integer color = colors[getStartOffset(colors)];
        return color == null ? 0xFFFFFFFF : color;
    }

    public static int getDimensionAsPx(Context context, int res) {
        // Rounds the dimension half up, so 23.6 px becomes 24.
        return (int) (context.getResources().getDimension(res) + 0.5f);
    }

    private static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    /**
     * Each call adds another set of sliders and fields to the same container, so the builder is
     * meant to be built once.
     */
    public AlertDialog build() {
        Context context = dialogBuilder.getContext();
        colorPickerView.setInitialColors(initialColors, getStartOffset(initialColors));
        int sliderHeight = getDimensionAsPx(context, R.dimen.default_slider_height);
        lightnessSlider = new LightnessSliderView(context);
        pickerContainer.addView(lightnessSlider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight));
        colorPickerView.setLightnessSlider(lightnessSlider);
        lightnessSlider.setColor(getStartColor(initialColors));
        if (alphaSliderEnabled) {
            alphaSlider = new AlphaSliderView(context);
            pickerContainer.addView(alphaSlider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight));
            colorPickerView.setAlphaSlider(alphaSlider);
            alphaSlider.setColor(getStartColor(initialColors));
        }
        if (colorEditEnabled) {
            colorEdit = new EditText(context);
            colorEdit.setId(R.id.textInputEditText);
            colorEdit.setSingleLine();
            // The hex field is capped at 9 characters with alpha and 7 without, matching the alpha
            // flag passed to toHexString below.
            colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(alphaSliderEnabled ? 9 : 7)});
            colorEdit.setText(ColorHexFormatter.toHexString(getStartColor(initialColors), alphaSliderEnabled));
            pickerContainer.addView(colorEdit);
            colorPickerView.setColorEdit(colorEdit);
        }
        return dialogBuilder.create();
    }
}
