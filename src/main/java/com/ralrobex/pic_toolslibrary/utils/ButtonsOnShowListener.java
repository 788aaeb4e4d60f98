/*
 * Wires the positive and negative buttons of an AlertDialog once it is shown. The positive button
 * gets a CopyClickListener that copies the stored content, and the negative button gets a
 * DialogDismissListener that closes the dialog. The type passed in picks the variants handed on:
 * type 0 gives copy type 0 and dismiss type 0, and any other value gives copy type 1 and dismiss
 * type 2.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * 介绍 : 对话框显示时，添加正负按钮的响应事件
 */
public final class ButtonsOnShowListener implements DialogInterface.OnShowListener {

    public final int type;                //区分不同调用处的事件类型
    public final AlertDialog dialog;    //对话框类
    public final Context context;      //上下文
    public final String content;       //要复制的内容

    public ButtonsOnShowListener(AlertDialog dialog, Context context, String content, int type) {
        this.type = type;
        this.dialog = dialog;
        this.context = context;
        this.content = content;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                final AlertDialog dialog = this.dialog;
                final Context context = this.context;

                final String content = this.content;
                // getButton is called only here, after the dialog is shown, because the buttons
                // exist by then. Setting listeners directly on the buttons replaces the dialog's
                // own auto-dismiss, so each listener closes the dialog itself.
                final Button positiveBt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final Button negativeBt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveBt.setOnClickListener(new CopyClickListener(dialog, context, content, 0));
                negativeBt.setOnClickListener(new DialogDismissListener(dialog, 0));
                return;
            }
            default: {
                final AlertDialog dialog = this.dialog;
                final Context context = this.context;
                final String content = this.content;
                final Button positiveBt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final Button negativeBt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // Every non-zero type lands here, so 1, 5 or -3 all behave the same.
                positiveBt.setOnClickListener(new CopyClickListener(dialog, context, content, 1));
                negativeBt.setOnClickListener(new DialogDismissListener(dialog, 2));
                return;
            }
        }

    }
}
