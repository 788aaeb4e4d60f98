/*
 * Four shared dialog button listeners named colorAction, textAction, ledAction and qrCodeAction,
 * built with type codes 0 to 3. onClick ignores its dialog and button arguments and returns
 * without doing anything for every type, including any code outside that range.
 */
package app.click;

import android.content.DialogInterface;

public final class PictureDialogClickListener implements DialogInterface.OnClickListener {
    public static final PictureDialogClickListener colorAction = new PictureDialogClickListener(0);
    public static final PictureDialogClickListener textAction = new PictureDialogClickListener(1);
    public static final PictureDialogClickListener ledAction = new PictureDialogClickListener(2);
    public static final PictureDialogClickListener qrCodeAction = new PictureDialogClickListener(3);
    /**
     * The type only selects a switch branch, and all branches behave the same.
     */
    public final int type;

    public PictureDialogClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // No further action for any of the activities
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
