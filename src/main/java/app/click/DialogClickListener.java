/*
 * Four shared dialog button listeners, one for each type code 0 to 3. onClick ignores the dialog
 * and the pressed button index and returns for every type, so attaching one adds no behavior of
 * its own; WaterMarkClickListener does this for its cancel button.
 */
package app.click;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener waterMarkAction = new DialogClickListener(0);
    public static final DialogClickListener drawAction = new DialogClickListener(1);
    public static final DialogClickListener ledAction = new DialogClickListener(2);
    public static final DialogClickListener qrCodeAction = new DialogClickListener(3);
    public final int type;

    public DialogClickListener(int type) {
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
