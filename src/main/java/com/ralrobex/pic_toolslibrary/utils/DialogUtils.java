package com.ralrobex.pic_toolslibrary.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** A tip dialog: title, text and an OK button. */
public final class DialogUtils {
    /**
     * Builds and shows in one call; the OK button has no listener, so tapping it only closes the
     * dialog.
     */
    public static void showDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }
}
