/*
 * Asks a question in the same confirm layout as ConfirmDialog, but keeps the second button as a
 * cancel button. OK and cancel are wired through different dispatchers, and the answer can be
 * reported through listener as true or false.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

/**
 * A yes/no question; the answer goes to listener and the dialog closes.
 */
public class ConfirmDialog2 extends AppCompatDialog {
    public interface OnResultListener {
        void onResult(boolean confirmed);
    }

    /**
     * Public and null until a caller assigns it.
     */
    public OnResultListener listener;

    public ConfirmDialog2(Context context, String title, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_ok).setOnClickListener(new ViewClickDispatcher(this, 11));
        TextView cancel = findViewById(R.id.dialog_other);
        // The layout's second button is relabelled as cancel.
        cancel.setText(R.string.small_cancel);
        cancel.setOnClickListener(new ClickDispatcher(this, 9));
    }

    /**
     * Both flags are ignored; every call is a plain dismiss.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }
}
