/*
 * Four shared color-selection callbacks keyed by type codes 0 to 3 that return without acting on
 * the chosen color for every type. WaterMarkClickListener registers waterMarkAction on its picker,
 * so this callback applies nothing there; the confirm button's listener is the path that receives
 * the choice.
 */
package app.click;

import colorlistener.OnColorSelectedListener;

public final class DrawLedCallback implements OnColorSelectedListener {
    public static final DrawLedCallback waterMarkAction = new DrawLedCallback(0);
    public static final DrawLedCallback drawAction = new DrawLedCallback(1);
    public static final DrawLedCallback ledAction = new DrawLedCallback(2);
    public static final DrawLedCallback qrCodeAction = new DrawLedCallback(3);
    public final int type;

    public DrawLedCallback(int type) {
        this.type = type;
    }

    @Override // colorlistener.OnColorSelectedListener
    public final void onColorSelected(int color) {
        // No action on selection for any of the activities
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
