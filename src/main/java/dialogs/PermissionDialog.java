/*
 * Reuses the dialog_confirm layout with the permission title and message, hides the second button,
 * and sends taps on dialog_ok to a ClickDispatcher built with this dialog and 11.
 */
package dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import android.view.View;

/**
 * Explains why a permission is needed; its confirm button hands on to callback and closes.
 */
public class PermissionDialog extends AppCompatDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Public and not a constructor argument, so it can be set after construction, any time before
     * the user confirms; it stays null until assigned.
     */
    public OnConfirmListener callback;

    public PermissionDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.small_permission_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.small_permission_message);
        findViewById(R.id.dialog_ok).setOnClickListener(new ClickDispatcher(this, 11));
        findViewById(R.id.dialog_other).setVisibility(View.GONE);
    }
}
