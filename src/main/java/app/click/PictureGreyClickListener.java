/*
 * Handles the grey screen's two buttons: kind 0 goes back, and any other kind processes the chosen
 * image. Without a selected image it shows an error tip and returns; with one it shows the loading
 * dialog and runs BackgroundWork on a new Thread so the UI thread stays free.
 */
package app.click;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureGreyActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.wh.shandu.R;

import tip.TipDialogBuilder;

public final class PictureGreyClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureGreyActivity activity;

    public PictureGreyClickListener(PictureGreyActivity pictureGreyActivity, int i) {
        this.kind = i;
        this.activity = pictureGreyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PictureGreyActivity pictureGreyActivity = this.activity;
            pictureGreyActivity.onBackPressed();
        } else {
            PictureGreyActivity pictureGreyActivity = this.activity;
            // This is checked before the loading dialog is shown, so an empty selection never
            // leaves a dialog open.
            if (pictureGreyActivity.selectedImage == null) {
                TipDialogBuilder alerter = TipDialogBuilder.create(pictureGreyActivity);
                alerter.setTitle(R.string.温馨提示);
                alerter.setMessage(R.string.请先选择图片);
                alerter.setColor(pictureGreyActivity.getResources().getColor(R.color.error));
                alerter.show();
                return;
            }
            DensityUtils.showLoading(pictureGreyActivity);
            new Thread(new androidx.activity.BackgroundWork(pictureGreyActivity, 16)).start();
        }
    }
}
