/*
 * Callback that receives the chosen color as an int.
 */
package colorlistener;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
