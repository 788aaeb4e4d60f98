/*
 * Click handler for several OtherScanFragment views. The action code fixed at construction picks
 * the screen to open. Code 0 starts the camera screen through startWithFlag with 19 and true, 1
 * opens FirstEditPageActivity, 2 opens PicturePixelActivity, and any other value opens
 * SDSourcesActivity.
 */
package app.tools.menu;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.ralrobex.pic_toolslibrary.PicturePixelActivity;
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity;
import com.ralrobex.scanlibrary.img.SDSourcesActivity;

public final class FeatureClickListener implements View.OnClickListener {
    public final int action;
    public final OtherScanFragment fragment;

    public FeatureClickListener(OtherScanFragment otherScanFragment, int action) {
        this.action = action;
        this.fragment = otherScanFragment;
    }

    @Override
    public final void onClick(View view) {
        OtherScanFragment otherScanFragment;
        // Each case calls requireActivity, which throws IllegalStateException if the click arrives
        // after the fragment has detached. An unknown code falls through to the default and opens
        // SDSourcesActivity.
        switch (this.action) {
            case 0: {
                otherScanFragment = this.fragment;
                OtherScanFragment instance = OtherScanFragment.instance;
                NewCameraMagnifygActivity.Companion.startWithFlag(otherScanFragment.requireActivity(), 19, true);
                return;
            }
            case 1: {
                otherScanFragment = this.fragment;
                OtherScanFragment instance = OtherScanFragment.instance;
                otherScanFragment.startActivity(new Intent(otherScanFragment.requireActivity(), FirstEditPageActivity.class));
                return;
            }
            case 2: {
                otherScanFragment = this.fragment;
                OtherScanFragment instance = OtherScanFragment.instance;
                otherScanFragment.startActivity(new Intent(otherScanFragment.requireActivity(), PicturePixelActivity.class));
                return;
            }
            default: {
                otherScanFragment = this.fragment;
                OtherScanFragment instance = OtherScanFragment.instance;
                otherScanFragment.startActivity(new Intent(otherScanFragment.requireActivity(), SDSourcesActivity.class));
                return;
            }
        }
    }
}
