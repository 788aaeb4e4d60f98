/*
 * Handles the low-poly screen's back and process buttons, chosen by kind. Processing needs a
 * source bitmap. The first accepted tap shows the loading dialog and starts PictureLowPolyThread.
 * Later taps only show a tip asking for a new image, because pendingProcess is set after each tap
 * that gets past the null check.
 */
package app.click;

import android.graphics.Color;
import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;

import app.lowpoly.PictureLowPolyThread;
import tip.TipDialogBuilder;

public final class PictureLowPolyClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureLowPolyActivity activity;

    public PictureLowPolyClickListener(PictureLowPolyActivity pictureLowPolyActivity, int i) {
        this.kind = i;
        this.activity = pictureLowPolyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PictureLowPolyActivity pictureLowPolyActivity = this.activity;
            int flag = PictureLowPolyActivity.DEFAULT_VALUE;
            pictureLowPolyActivity.onBackPressed();
        } else {
            PictureLowPolyActivity pictureLowPolyActivity = this.activity;
            if (pictureLowPolyActivity.sourceBitmap == null) {
                TipDialogBuilder alerter = TipDialogBuilder.create(pictureLowPolyActivity);
                alerter.setTitle("温馨提示");
                alerter.setMessage("请先选择图片");
                alerter.setColor(Color.parseColor("#F44336"));
                alerter.show();
                return;
            }
            // While pendingProcess stays true, taps show this tip instead of starting another
            // thread.
            if (pictureLowPolyActivity.pendingProcess) {
                TipDialogBuilder alerter = TipDialogBuilder.create(pictureLowPolyActivity);
                alerter.setTitle("温馨提示");
                alerter.setMessage("请重新选择图片");
                alerter.setColor(Color.parseColor("#4caf50"));
                alerter.show();
            } else {
                DensityUtils.showLoading(pictureLowPolyActivity);
                new PictureLowPolyThread(pictureLowPolyActivity).start();
            }
            // This is set in both branches, including after the tip, so the flag stays true once
            // an image has been submitted.
            pictureLowPolyActivity.pendingProcess = true;
        }
    }
}
