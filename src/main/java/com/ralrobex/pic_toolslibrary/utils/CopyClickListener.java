/*
 * Handles a click that copies text. It closes the given dialog, puts content on the system
 * clipboard as plain text labelled "clipboard", and then shows a success tip built with
 * TipDialogBuilder in the success color. Type 0 takes the tip's title and message from string
 * resources, while any other type uses fixed Chinese literals. The context must be an Activity,
 * because it is cast for TipDialogBuilder.create.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wh.shandu.R;

import tip.TipDialogBuilder;

/**
 * 介绍 : 将成功选择的复制内容存到剪切板中的类
 */
public final class CopyClickListener implements View.OnClickListener {

    public final int type;                //区分不同调用处的事件类型
    public final AlertDialog dialog;    //对话框
    public final Context context;    //上下文
    public final String content;       //要复制的内容

    public CopyClickListener(AlertDialog dialog, Context context, String content, int type) {
        this.type = type;
        this.dialog = dialog;
        this.context = context;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                final AlertDialog dialog = this.dialog;
                final Context context = this.context;
                final String content = this.content;

                // The source dialog is closed first, so it is already gone even if the clipboard
                // call or the Activity cast below throws.
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", content));  //将内容放入剪切板

                // An application or service Context that is not an Activity makes this cast throw
                // ClassCastException after the content has already been copied.
                TipDialogBuilder dialogBuilder = TipDialogBuilder.create((Activity) context);
                dialogBuilder.setTitle(R.string.copy_success_txt);
                dialogBuilder.setMessage(R.string.copy_success_tips);
                // Resources.getColor resolves the color without a theme.
                dialogBuilder.setColor(context.getResources().getColor(R.color.success));

                dialogBuilder.show();
                return;
            }
            default: {
                final AlertDialog dialog = this.dialog;
                final Context context = this.context;
                final String content = this.content;

                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", content));  //将内容放入剪切板

                TipDialogBuilder dialogBuilder = TipDialogBuilder.create((Activity) context);
                // This branch uses literal text instead of the string resources used by type 0.
                dialogBuilder.setTitle("复制成功");
                dialogBuilder.setMessage("已成功将内容复制到剪切板");
                dialogBuilder.setColor(context.getResources().getColor(R.color.success));

                dialogBuilder.show();
                return;
            }
        }
    }
}
