/*
 * Callback for a picked color, passed together with the dialog it came from and the array of all
 * colors.
 */
package colorpicker;

import android.content.DialogInterface;

public interface ColorCallback {
    void onColorPicked(DialogInterface dialog, int color, Integer[] allColors);
}
