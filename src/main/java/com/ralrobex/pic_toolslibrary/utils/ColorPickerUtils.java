/*
 * Holds the callback shape for a confirmed colour choice.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.DialogInterface;

public final class ColorPickerUtils {
    public interface OnColorPickedListener {
        void onColorPicked(DialogInterface dialog, int color, Integer[] allColors);
    }
}
