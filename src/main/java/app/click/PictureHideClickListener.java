/*
 * Handles two taps on the hide screen: kind 0 goes back, and any other kind asks PermissionHelper
 * for permission with a PickSecondCallback for the second image. The matching request for the
 * first image sits in PictureHideProcessListener.
 */
package app.click;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;

import java.util.Objects;

public final class PictureHideClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureHideActivity activity;

    public PictureHideClickListener(PictureHideActivity pictureHideActivity, int i) {
        this.kind = i;
        this.activity = pictureHideActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PictureHideActivity pictureHideActivity = this.activity;
            pictureHideActivity.onBackPressed();
        } else {
            PictureHideActivity pictureHideActivity = this.activity;
            Objects.requireNonNull(pictureHideActivity);
            PermissionHelper.INSTANCE.requestPermission(pictureHideActivity, new PictureHideActivity.PickSecondCallback(pictureHideActivity));
        }
    }
}
