// Stand-in for PermissionX's ExplainScope: a dialog whose positive button goes on with the request.
package explain;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class PermissionDialog {
    final Activity activity;
    final Runnable onPositive;
    final Runnable onNegative;

    public PermissionDialog(Activity activity, Runnable onPositive, Runnable onNegative) {
        this.activity = activity;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
    }

    /**
     * The list is ignored and the positive button asks for all of the builder's permissions;
     * ExplainScope asks again for exactly the listed ones.
     */
    public void show(List list, String message, String positive, String negative) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, (d, w) -> onPositive.run())
                .setNegativeButton(negative, (d, w) -> onNegative.run()).show();
    }
}
