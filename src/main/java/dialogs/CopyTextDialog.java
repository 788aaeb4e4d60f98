/*
 * Builds the whole dialog in its constructor on the shared dialog_confirm layout. The title and
 * message show the given text; dialog_ok becomes the copy button, handled by a ViewClickDispatcher
 * built with this dialog and 16, and dialog_other becomes the close button, handled by a
 * ClickDispatcher with 12. hostContext and copyText are public so code holding this dialog can
 * reach them.
 */
package dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

/**
 * Shows a text with a copy button and a close button.
 */
public class CopyTextDialog extends AppCompatDialog {
    public Context hostContext;
    public String copyText;

    public CopyTextDialog(Context context, String text) {
        super(context, R.style.dialog);
        hostContext = context;
        copyText = text;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.small_copy_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(text);
        TextView copy = findViewById(R.id.dialog_ok);
        copy.setText(R.string.small_copy);
        copy.setOnClickListener(new ViewClickDispatcher(this, 16));
        TextView close = findViewById(R.id.dialog_other);
        close.setText(R.string.small_close);
        close.setOnClickListener(new ClickDispatcher(this, 12));
    }
}
