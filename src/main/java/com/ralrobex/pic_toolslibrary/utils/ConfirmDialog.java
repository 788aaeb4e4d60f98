/*
 * Shows a title and message in the shared confirm layout with only the OK button. The second
 * button is hidden, and OK is wired through a ClickDispatcher, leaving the OnConfirmListener in
 * listener as the place a confirmation can be reported to.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.wh.shandu.R;

import app.click.ClickDispatcher;
import android.view.View;

/**
 * A message with a confirm button; confirming hands on to listener and closes.
 */
public class ConfirmDialog extends AppCompatDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Public and null until a caller assigns it.
     */
    public OnConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_ok).setOnClickListener(new ClickDispatcher(this, 8));
        // The layout's second button is hidden, so this dialog offers a single choice.
        findViewById(R.id.dialog_other).setVisibility(View.GONE);
    }
}
