/*
 * Handles a close-button click: it dismisses the held dialog. Type 0, type 1 and any other value
 * all run the same dismiss, so the type only tells callers apart and does not change behaviour.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 介绍 : 对话框关闭按钮的点击事件响应类
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int type;                //区分不同调用处的事件类型
    public final AlertDialog dialog;    //对话框

    public DialogDismissListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                final AlertDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                // The cast is to the field's own declared type, so this branch acts exactly like
                // case 0.
                final AlertDialog dialog = (AlertDialog) this.dialog;
                dialog.dismiss();
                return;
            }
            default: {
                final AlertDialog dialog = (AlertDialog) this.dialog;
                dialog.dismiss();
                return;
            }
        }
    }
}
