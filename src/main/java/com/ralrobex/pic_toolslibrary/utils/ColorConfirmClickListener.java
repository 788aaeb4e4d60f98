/*
 * Dialog OK listener that reads the picker's current colour and the full colour array when clicked
 * and passes both to whichever of its two callback kinds it was built with.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.DialogInterface;

import colorpicker.ColorCallback;

/**
 * OK button of the colour dialog: hands the chosen colour to the callback.
 */
public class ColorConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColorPickDialogBuilder builder;
    public final ColorCallback callback;
    public final ColorPickerUtils.OnColorPickedListener listener;

    /**
     * Each constructor sets exactly one of callback and listener, and the other to null.
     */
    public ColorConfirmClickListener(ColorPickDialogBuilder builder, ColorCallback callback) {
        this.builder = builder;
        this.callback = callback;
        this.listener = null;
    }

    public ColorConfirmClickListener(ColorPickDialogBuilder builder, ColorPickerUtils.OnColorPickedListener listener) {
        this.builder = builder;
        this.callback = null;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The colour is read at click time, so slider and hex edits made before OK are included.
        int color = builder.colorPickerView.getSelectedColor();
        Integer[] allColors = builder.colorPickerView.getAllColors();
        // callback wins when set; otherwise listener is called, and it is non-null whenever
        // callback is null.
        if (callback != null) {
            callback.onColorPicked(dialog, color, allColors);
        } else {
            listener.onColorPicked(dialog, color, allColors);
        }
    }
}
