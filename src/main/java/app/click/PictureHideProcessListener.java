/*
 * Handles two more hide-screen taps: kind 0 requests permission and passes a PickFirstCallback for
 * the first image, and any other kind starts the blend once both images are chosen.
 */
package app.click;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;

import java.util.Objects;

public final class PictureHideProcessListener implements View.OnClickListener {
    public final int kind;
    public final PictureHideActivity activity;

    public PictureHideProcessListener(PictureHideActivity pictureHideActivity, int i) {
        this.kind = i;
        this.activity = pictureHideActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PictureHideActivity pictureHideActivity = this.activity;
            Objects.requireNonNull(pictureHideActivity);
            PermissionHelper.INSTANCE.requestPermission(pictureHideActivity, new PictureHideActivity.PickFirstCallback(pictureHideActivity));
        } else {
            PictureHideActivity pictureHideActivity = this.activity;
            // Both flags are cleared before the thread starts, so another tap cannot launch a
            // second blend until both images are picked again; if either flag is false, the tap
            // does nothing.
            if (pictureHideActivity.firstImageSelected && pictureHideActivity.secondImageSelected) {
                pictureHideActivity.secondImageSelected = false;
                pictureHideActivity.firstImageSelected = false;
                DensityUtils.showLoading(pictureHideActivity);
                new PictureHideBlendThread(pictureHideActivity).start();
            }
        }
    }
}
