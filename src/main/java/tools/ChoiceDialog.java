/*
 * Confirmation dialog that fills a shared layout with the storage-choice title and message. It
 * hands its OK button to a ClickDispatcher with code 21 and hides the second button, so confirming
 * is the only choice inside the dialog.
 */
package tools;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import android.view.View;

/**
 * Asks before the storage is used; its confirm button hands on to listener and closes.
 */
public class ChoiceDialog extends AppCompatDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;

    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.small_choice_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.small_choice_message);
        findViewById(R.id.dialog_ok).setOnClickListener(new ClickDispatcher(this, 21));
        // GONE, not INVISIBLE, so the hidden button takes no room in the layout.
        findViewById(R.id.dialog_other).setVisibility(View.GONE);
    }
}
