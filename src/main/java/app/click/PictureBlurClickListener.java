/*
 * Handles the blur screen's two buttons: kind 0 acts as back, and any other kind starts blurring.
 * Blurring first checks that an image is chosen and shows an error tip if not; otherwise it shows
 * the loading dialog and runs BlurTask on a new thread, keeping the work off the UI thread.
 */
package app.click;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureBlurActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.wh.shandu.R;

import tip.TipDialogBuilder;

public final class PictureBlurClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureBlurActivity activity;

    public PictureBlurClickListener(PictureBlurActivity pictureBlurActivity, int i) {
        this.kind = i;
        this.activity = pictureBlurActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PictureBlurActivity pictureBlurActivity = this.activity;
            pictureBlurActivity.onBackPressed();
        } else {
            PictureBlurActivity pictureBlurActivity = this.activity;
            // A null selectedImage means no picture has been picked, so no thread starts and no
            // loading dialog is left open.
            if (pictureBlurActivity.selectedImage == null) {
                TipDialogBuilder alerter = TipDialogBuilder.create(pictureBlurActivity);
                alerter.setTitle(R.string.温馨提示);
                alerter.setMessage(R.string.请先选择图片);
                alerter.setColor(pictureBlurActivity.getResources().getColor(R.color.error));
                alerter.show();
                return;
            }
            DensityUtils.showLoading(pictureBlurActivity);
            new Thread(new androidx.activity.BlurTask(pictureBlurActivity, 14)).start();
        }
    }
}
