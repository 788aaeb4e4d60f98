/*
 * Converts dp to pixels and builds two dialogs. The loading dialog is kept in static fields here
 * and in LoadingUtils, so other code can close it later.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.wh.shandu.R;

/**
 * dp conversion, the shared loading dialog and the copyable tip dialog.
 */
public final class DensityUtils {
    public static Dialog loadingDialog;

    public static float dpToPx(Context context, int dp) {
        // Unrounded: 10 dp at density 2.625 gives 26.25.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, so 10 dp at density 2.625 gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showLoading(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(new ProgressBar(activity));
        // Back and outside taps cannot close it; it stays until code dismisses it through one of
        // the stored references.
        dialog.setCancelable(false);
        dialog.show();
        // A second call overwrites both references, leaving the earlier dialog reachable only
        // through its own window.
        loadingDialog = LoadingUtils.dialog = dialog;
    }

    public static void showTipDialog(Activity activity, String title, String text) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(activity.getString(R.string.copy_txt), null)
                .setNegativeButton(activity.getString(R.string.close_txt), null)
                .create();
        // The buttons get null listeners here; the show listener receives the dialog, activity and
        // text once the dialog exists on screen, when its buttons can be looked up.
        dialog.setOnShowListener(new ButtonsOnShowListener(dialog, activity, text, 0));
        dialog.show();
    }
}
