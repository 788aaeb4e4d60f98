/*
 * Four shared color-selection callbacks, one for each type code 0 to 3. For every type,
 * onColorSelected returns without doing anything, so registering one on a picker has no effect on
 * the chosen color.
 */
package app.click;

import colorlistener.OnColorSelectedListener;

public final class ColorTextCallback implements OnColorSelectedListener {
    public static final ColorTextCallback colorAction = new ColorTextCallback(0);
    public static final ColorTextCallback textAction = new ColorTextCallback(1);
    public static final ColorTextCallback ledAction = new ColorTextCallback(2);
    public static final ColorTextCallback qrCodeAction = new ColorTextCallback(3);
    /**
     * The type code is fixed at construction; any value outside 0 to 2 falls to the default
     * branch, which behaves the same.
     */
    public final int type;

    public ColorTextCallback(int type) {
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
